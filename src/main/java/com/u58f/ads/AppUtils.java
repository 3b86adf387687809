/*
 * Static helpers around the Android application object. init stores the Application and records a
 * first-run timestamp in PrefsStore, and the other methods query the package manager or
 * permissions. Most of them turn any failure into false, an empty string or a fallback time.
 * getApplication and getFirstInstallTime depend on init having run, since they read the stored
 * Application.
 */
package com.u58f.ads;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

public class AppUtils {
    /**
     * Volatile so the value set by init on one thread is seen by others; null until init runs.
     */
    private static volatile Application application;
    
    public static Application getApplication() {
        return application;
    }
    
    public static void init(Application app, boolean debug) {
        // Must be set before recordFirstInstallTime, because PrefsStore.getInstance builds itself
        // from getApplication().
        application = app;
        recordFirstInstallTime();
    }

    public static boolean isPackageInstalled(Context context, String pkgName) {
        try {
            // A missing package makes the package manager throw, which the catch turns into false.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            return packageInfo != null;
        } catch (Throwable exp) {
            return false;
        }
    }
    
    public static String getAppName() {
        try {
            PackageManager packageManager = getApplication().getPackageManager();
            return (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(getApplication().getPackageName(), 0));
        } catch (Throwable exp) {
            return "";
        }
    }
    
    public static boolean hasPermission(@NonNull Context context, @NonNull String permissionName) {
        try {
            int hasPermission = ContextCompat.checkSelfPermission(context, permissionName);
            return hasPermission == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            return false;
        }
    }
    
    public static long getFirstInstallTime() {
        // Prefers the timestamp saved by recordFirstInstallTime. A value of 0 means none was
        // saved, so it asks the package manager for the install time; if that throws, it uses the
        // current time, which yields a retention of 0 hours. This fallback value is not stored.
        long first = PrefsStore.getInstance().getLong("azmbu097aNgLTn0jSWOPF1ZZK7hTQAa6rsYAQiKZYW0", 0L);
        if (first == 0L) {
            try {
                first = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).firstInstallTime;
            } catch (Throwable exp) {
                first = System.currentTimeMillis();
            }
        }
        return first;
    }
    
    private static void recordFirstInstallTime() {
        // Writes the current time only when no non-zero value exists yet, so later init calls keep
        // the first one.
        long first = PrefsStore.getInstance().getLong("azmbu097aNgLTn0jSWOPF1ZZK7hTQAa6rsYAQiKZYW0", 0L);
        if (first == 0L) {
            PrefsStore.getInstance().putLong("azmbu097aNgLTn0jSWOPF1ZZK7hTQAa6rsYAQiKZYW0", System.currentTimeMillis());
        }
    }
}
