/*
 * Returns the package name of the application given by AppUtils.getApplication.
 */
package com.u58f.ads;

public class AppPrefix {
    public static String prefix() {
        return AppUtils.getApplication().getPackageName();
    }
}
