package com.u58f.ads;

public class RegionKeys {
    /**
     * The country code of the device's locale, such as "US".
     */
    public static String region() {
        // Empty when the locale carries no country.
        return AppUtils.getApplication().getResources().getConfiguration().locale.getCountry();
    }
}
