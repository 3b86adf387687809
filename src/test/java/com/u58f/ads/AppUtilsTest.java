/*
 * Checks the app and device helpers against Robolectric's application and its shadows of the
 * package, connectivity, activity and power services. The first test shows that init records the
 * first-install time only when the stored one is 0. The second changes shadow state and expects
 * each device reader to follow it.
 */
package com.u58f.ads;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void initRecordsFirstInstallOnceAndAppUtilsKnowTheApp() {
        String first = "azmbu097aNgLTn0jSWOPF1ZZK7hTQAa6rsYAQiKZYW0";
        long start = System.currentTimeMillis();
        // A stored 0 counts as never recorded, so init writes the current time, which is at least
        // start.
        PrefsStore.getInstance().putLong(first, 0L);
        AppUtils.init(app, false);
        assertTrue(AppUtils.getFirstInstallTime() >= start);
        // A nonzero stored time, here 5, is left as it is by init.
        PrefsStore.getInstance().putLong(first, 5L);
        AppUtils.init(app, false);
        assertEquals(5L, AppUtils.getFirstInstallTime());
        // The app name is the string behind the application's label resource.
        assertEquals(app.getString(app.getApplicationInfo().labelRes), AppUtils.getAppName());
        assertTrue(AppUtils.isPackageInstalled(app, app.getPackageName()));
        assertFalse(AppUtils.isPackageInstalled(app, "no.such.app"));
        shadowOf(app).grantPermissions(ACCESS_NETWORK_STATE);
        assertTrue(AppUtils.hasPermission(app, ACCESS_NETWORK_STATE));
    }

    @Test
    public void deviceUtilsReadScreenNetworkAndServices() {
        // Robolectric starts with the screen interactive and a network up, so both readers answer
        // true before any shadow change.
        assertTrue(DeviceUtils.isScreenOn(app));
        assertTrue(DeviceUtils.isNetworkConnected(app));
        shadowOf(app).grantPermissions(ACCESS_NETWORK_STATE);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // After the permission is granted and the active network is marked connected, the answer
        // stays true.
        shadowOf(cm.getActiveNetworkInfo()).setConnectionStatus(true);
        assertTrue(DeviceUtils.isNetworkConnected(app));
        ActivityManager.RunningServiceInfo sync = new ActivityManager.RunningServiceInfo();
        // Services are matched by class name, so a.Sync is found and a.Other is not.
        sync.service = new ComponentName(app, "a.Sync");
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Arrays.asList(sync));
        assertTrue(DeviceUtils.isServiceRunning(app, "a.Sync"));
        assertFalse(DeviceUtils.isServiceRunning(app, "a.Other"));
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        assertFalse(DeviceUtils.isScreenOn(app));
        // With no active network, the helper reports no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(DeviceUtils.isNetworkConnected(app));
    }
}
