/*
 * Reads tuning values from PrefsStore under keys built from AppPrefix.prefix(), sometimes followed
 * by a variant or region suffix, plus a decrypted name. Each getter returns a fixed or random
 * default when its key is absent. The instance holds no state and is created lazily with
 * double-checked locking.
 */
package com.u58f.ads;

import java.util.Random;

import org.json.JSONArray;

public class RemoteConfig {
    private static volatile RemoteConfig instance;

    private RemoteConfig() {}

    public static RemoteConfig getInstance() {
        if (instance == null) {
            synchronized (RemoteConfig.class) {
                if (instance == null) {
                    instance = new RemoteConfig();
                }
            }
        }
        return instance;
    }
    
    public long getTierValue(int tier) {
        String k = AppPrefix.prefix() + "_" + KeyHelper.decrypt("i3lgDPOF7HhKcErYGg3Dpw");
        String v = PrefsStore.getInstance().getString(k, null);
        long def = 100L;
        try {
            // The stored value is a JSON array string, and tier indexes into it. A missing string
            // or one that fails to parse leaves 100. optLong also returns 100 when tier is out of
            // range or the element can't be read as a number; for example "[5,40]" gives 40 for
            // tier 1 and 100 for tier 3.
            JSONArray a = new JSONArray(v);
            def = a.optLong(tier, 100L);
        } catch (Throwable e) {

        }
        
        return def;
    }
    
    public long getProviderLimit(AdProvider p) {
        // The per-provider limit key appends the decoded provider name to the same name getLimit
        // uses; the default here is 10, against 30 there.
        String k = AppPrefix.prefix() + "_" + KeyHelper.decrypt("J/PpW4DREzTzEWMpZaki8w") + "_" + KeyHelper.decrypt(p.toString());
        return PrefsStore.getInstance().getLong(k, Long.valueOf(10L));
    }
    
    public boolean isEnabled() {
        String k = AppPrefix.prefix() + "_" + KeyHelper.decrypt("aSWWxneOGjKWKsgkHOs48g");
        return PrefsStore.getInstance().getBoolean(k, false);
    }
    
    public long getCacheTtl() {
        String k = AppPrefix.prefix() + "_" + KeyHelper.decrypt("/eaPQ+donN56DCHOeB/6ew");
        return PrefsStore.getInstance().getLong(k, Long.valueOf(7200L));
    }
    
    public long getLimit() {
        String k = AppPrefix.prefix() + "_" + KeyHelper.decrypt("J/PpW4DREzTzEWMpZaki8w");
        return PrefsStore.getInstance().getLong(k, Long.valueOf(30L));
    }
    
    public long getRandomOffset() {
        String k = AppPrefix.prefix() + VariantKeys.variant() + "_" + KeyHelper.decrypt("WmLRCvJn2tj1/xNNiM2bdQ");
        // When no value is stored, the default is drawn anew on each call from 0 to 7, so two
        // calls may return different values.
        long def = new Random(System.currentTimeMillis()).nextInt(8);
        return PrefsStore.getInstance().getLong(k, Long.valueOf(def));
    }
    
    public long getJitter() {
        String k = AppPrefix.prefix() + RegionKeys.region() + "_" + KeyHelper.decrypt("ItNzMEVeKrBgF6hWP5HKpw");
        // The default when no value is stored is drawn anew on each call from 1 to 20, so it is
        // never 0.
        long def = new Random(System.currentTimeMillis()).nextInt(20) + 1;
        return PrefsStore.getInstance().getLong(k, Long.valueOf(def));
    }
    
    public boolean isGlobalFlag() {
        // The only key here without the app prefix, so every prefix reads the same flag.
        String k = KeyHelper.decrypt("GNeSvJoVf4CDbfyItkhRkg");
        return PrefsStore.getInstance().getBoolean(k, false);
    }
    
    public long getBatchSize() {
        // Uses the same decrypted name as getTierValue but adds the variant suffix and reads a
        // long rather than a JSON array; the default is 25.
        String k = AppPrefix.prefix() + VariantKeys.variant() + "_" + KeyHelper.decrypt("i3lgDPOF7HhKcErYGg3Dpw");
        return PrefsStore.getInstance().getLong(k, Long.valueOf(25L));
    }
}
