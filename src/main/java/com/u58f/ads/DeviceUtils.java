/*
 * Checks device state through system services: whether the screen is on, whether a named service
 * is running, and whether a network is connected. A missing service or a failed lookup gives
 * false. The network check is the exception: it returns true when the app lacks the permission
 * needed to ask.
 */
package com.u58f.ads;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import java.util.List;

public class DeviceUtils {
    public static final boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            return false;
        }
        // Below KITKAT_WATCH (API 20) the older isScreenOn call is used; from that level on,
        // isInteractive is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            return pm.isScreenOn();
        } else {
            return pm.isInteractive();
        }
    }
    
    public static boolean isServiceRunning(Context context, String className) {
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        boolean isRunning = false;
        
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // At most 30 running services are returned, so a service beyond them counts as not
            // running; any exception, including a null manager, leaves the result false.
            List services = manager.getRunningServices(30);
            
            for (int i = 0; i < services.size(); ++i) {
                // Compares the exact fully qualified class name; a partial or simple name never
                // matches.
                if (((ActivityManager.RunningServiceInfo) services.get(i)).service.getClassName().equals(className)) {
                    isRunning = true;
                    break;
                }
            }
        } catch (Exception e) {}
        
        return isRunning;
    }
    
    public static final boolean isNetworkConnected(Context context) {
        // Without ACCESS_NETWORK_STATE the state can't be queried, so connectivity is assumed.
        if (!AppUtils.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            return true;
        }
        
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        
        // A null active network means no network is available.
        return networkInfo != null && networkInfo.isConnected();
    }
}
