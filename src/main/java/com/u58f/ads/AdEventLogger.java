/*
 * Sends ad analytics events for retention, impressions and clicks, each as a parameter map whose
 * keys and most values pass through KeyHelper.decrypt before Analytics.track. Every event also
 * carries retentionH, the whole hours since the first-install time from AppUtils. Impressions and
 * clicks also report a weight per provider and format through Analytics.trackValue or trackCount.
 * The daily variants only track an event whose name starts with AppPrefix.prefix() and send no
 * weight.
 */
package com.u58f.ads;

import java.util.HashMap;
import java.util.Map;

public class AdEventLogger {
    
    /**
     * Shared key for the unit-id parameter, passed through decrypt at every use.
     */
    private static String UNIT_ID_PARAM = "CbKFxHWllRA9cKith7TmVA";
    
    /**
     * Fixed weight per provider and format pair; any pair not listed, including a null provider or
     * format, falls through to 0. For example MOPUB with BANNER gives 0.02, while FACEBOOK_ALT1
     * with REWARDEDVIDEO gives 0.
     */
    private static double weightFor(AdProvider p, AdFormat format) {
        if (AdProvider.FACEBOOK.equals(p) || AdProvider.FACEBOOK_ALT1.equals(p) || AdProvider.FACEBOOK_ALT2.equals(p)) {
            if (AdFormat.INTERSTITIAL.equals(format)) return 0.69d;
            if (AdFormat.NATIVE.equals(format)) return 0.63d;
            if (AdFormat.BANNER.equals(format)) return 0.35d;
        } else if (AdProvider.ADMOB.equals(p)) {
            if (AdFormat.INTERSTITIAL.equals(format)) return 1.0d;
            if (AdFormat.REWARDEDVIDEO.equals(format)) return 1.89d;
            if (AdFormat.BANNER.equals(format)) return 0.32d;
        } else if (AdProvider.MOPUB.equals(p)) {
            if (AdFormat.INTERSTITIAL.equals(format)) return 0.42d;
            if (AdFormat.REWARDEDVIDEO.equals(format)) return 0.85d;
            if (AdFormat.NATIVE.equals(format)) return 0.24d;
            if (AdFormat.BANNER.equals(format)) return 0.02d;
        }
        return 0d;
    }
    
    public static void logRetention(String unitId, AdProvider provider) {
        Map<String, String> p = new HashMap<>();
        p.put(KeyHelper.decrypt(UNIT_ID_PARAM), unitId);
        // provider.toString() is dereferenced here, so a null provider throws NullPointerException
        // before anything is tracked.
        p.put(KeyHelper.decrypt("sDuAoHwIozzpvfzT4fGtTA"), KeyHelper.decrypt(provider.toString()));
        // Integer division truncates: 5,400,000 ms since install gives 1 hour, and so does
        // 7,199,999 ms.
        long retH = (System.currentTimeMillis() - AppUtils.getFirstInstallTime()) / 3600_000L;
        p.put("retentionH", String.valueOf(retH));
        Analytics.track(KeyHelper.decrypt("wK6l9DWWm+Wq9ytU+nmVww"), p);
    }
    
    public static void logImpression(String unitId, AdProvider provider, AdFormat format) {
        Map<String, String> p = new HashMap<>();
        p.put(KeyHelper.decrypt(UNIT_ID_PARAM), unitId);
        p.put(KeyHelper.decrypt("sDuAoHwIozzpvfzT4fGtTA"), KeyHelper.decrypt(provider.toString()));
        p.put(KeyHelper.decrypt("84dQCfOhEj6lfk1gWcBBHw"), KeyHelper.decrypt(format.toString()));
        long retH = (System.currentTimeMillis() - AppUtils.getFirstInstallTime()) / 3600_000L;
        p.put("retentionH", String.valueOf(retH));
        Analytics.track(KeyHelper.decrypt("TFY48lDH6D3kndYC5//bgw"), p);
        // Besides the plain event, reports the weighted value under the decoded provider name,
        // with a label made of the unit id, an underscore and the decoded format, and the unit
        // "times".
        Analytics.trackValue(KeyHelper.decrypt(provider.toString()), unitId + "_" + KeyHelper.decrypt(format.toString()), KeyHelper.decrypt("TFY48lDH6D3kndYC5//bgw"), "times", weightFor(provider, format));
    }
    
    public static void logAdClick(String unitId, AdProvider provider, AdFormat format) {
        Map<String, String> p = new HashMap<>();
        p.put(KeyHelper.decrypt(UNIT_ID_PARAM), unitId);
        p.put(KeyHelper.decrypt("sDuAoHwIozzpvfzT4fGtTA"), KeyHelper.decrypt(provider.toString()));
        p.put(KeyHelper.decrypt("84dQCfOhEj6lfk1gWcBBHw"), KeyHelper.decrypt(format.toString()));
        long retH = (System.currentTimeMillis() - AppUtils.getFirstInstallTime()) / 3600_000L;
        p.put("retentionH", String.valueOf(retH));
        Analytics.track(KeyHelper.decrypt("smD6Ey7vK+88bKNVEIP8Rw"), p);
        // Mirrors the impression path with the click event name, but uses trackCount for the
        // weighted report.
        Analytics.trackCount(KeyHelper.decrypt(provider.toString()), unitId + "_" + KeyHelper.decrypt(format.toString()), KeyHelper.decrypt("smD6Ey7vK+88bKNVEIP8Rw"), "times", weightFor(provider, format));
    }

    public static void logDailyImpression(String unitId, AdProvider provider, AdFormat format) {
        Map<String, String> p = new HashMap<>();
        p.put(KeyHelper.decrypt(UNIT_ID_PARAM), unitId);
        p.put(KeyHelper.decrypt("sDuAoHwIozzpvfzT4fGtTA"), KeyHelper.decrypt(provider.toString()));
        p.put(KeyHelper.decrypt("84dQCfOhEj6lfk1gWcBBHw"), KeyHelper.decrypt(format.toString()));
        long retH = (System.currentTimeMillis() - AppUtils.getFirstInstallTime()) / 3600_000L;
        p.put("retentionH", String.valueOf(retH));
        // Reuses the impression event name with the app prefix and an underscore in front, so
        // daily events stay separate from the plain ones.
        Analytics.track(AppPrefix.prefix() + "_" + KeyHelper.decrypt("TFY48lDH6D3kndYC5//bgw"), p);
    }

    public static void logDailyClick(String unitId, AdProvider provider, AdFormat format) {
        Map<String, String> p = new HashMap<>();
        p.put(KeyHelper.decrypt(UNIT_ID_PARAM), unitId);
        p.put(KeyHelper.decrypt("sDuAoHwIozzpvfzT4fGtTA"), KeyHelper.decrypt(provider.toString()));
        p.put(KeyHelper.decrypt("84dQCfOhEj6lfk1gWcBBHw"), KeyHelper.decrypt(format.toString()));
        long retH = (System.currentTimeMillis() - AppUtils.getFirstInstallTime()) / 3600_000L;
        p.put("retentionH", String.valueOf(retH));
        // Same prefixed scheme as the daily impression, built on the click event name.
        Analytics.track(AppPrefix.prefix() + "_" + KeyHelper.decrypt("smD6Ey7vK+88bKNVEIP8Rw"), p);
    }
}
