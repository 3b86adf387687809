package com.u58f.ads;

import android.app.Application;

public class VariantKeys {
    /**
     * The app's version code as text; empty if the lookup fails.
     */
    public static String variant() {
        try {
            Application app = AppUtils.getApplication();
            return String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        } catch (Throwable exp) {
            return "";
        }
    }
}
