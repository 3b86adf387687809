/*
 * Keeps at most one loaded AdMob interstitial per unit id and hands them out on request. preload
 * posts a load to the main thread and marks the unit in pendingLoads until the listener reports
 * success or failure; on success the ad goes into loadedAds. take removes and returns a loaded ad
 * for the unit, or else any other loaded one, and schedules a preload so the pool refills. The
 * single instance is created lazily with double-checked locking.
 */
package com.u58f.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class InterstitialCache {
    private static volatile InterstitialCache instance;
    /**
     * Maps a unit id to its ready ad; an entry is removed once taken, and a new load for the same
     * unit replaces it.
     */
    private Map<String, InterstitialAd> loadedAds = new ConcurrentHashMap<>();
    /**
     * Unit ids whose load is in flight, used to avoid starting a second load for the same unit.
     */
    private Queue<String> pendingLoads = new ConcurrentLinkedQueue<>();
    /**
     * InterstitialAd creation and loading are posted to the main looper.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private InterstitialCache() {}

    public static InterstitialCache getInstance() {
        if (instance == null) {
            synchronized (InterstitialCache.class) {
                if (instance == null) {
                    instance = new InterstitialCache();
                }
            }
        }
        return instance;
    }
    
    public InterstitialAd take(String unitId, AdCallback callback) {
        InterstitialAd cached = null;
        
        if (loadedAds.containsKey(unitId)) {
            cached = loadedAds.remove(unitId);
        }

        // Fall back to any other loaded ad when the requested unit has none ready
        while (cached == null || !cached.isLoaded()) {
            // Ads pulled from the map that are not loaded are dropped; the loop ends when a loaded
            // ad is found or the map is empty.
            if (loadedAds.isEmpty()) {
                cached = null;
                break;
            } else {
                cached = loadedAds.remove(loadedAds.keySet().iterator().next());
            }
        }

        if (cached != null) {
            // When another unit's ad was served, the requested unit still has none, so a load for
            // it is started.
            if (!cached.getAdUnitId().equals(unitId)) {
                preload(unitId);
            }
            
            if (callback != null) {
                // The callback receives the ad before it is returned and always labels it as an
                // AdMob interstitial.
                callback.onAdLoaded(AdProvider.ADMOB, AdFormat.INTERSTITIAL, cached);
            }
            
            return cached;
        } else {
            // Nothing was ready: a load is requested and null returned, so the caller has to call
            // take again later.
            preload(unitId);
            return null;
        }
    }
    
    public void preload(final String unitId) {
        // Returns early when a load is already running or an ad is already cached for this unit.
        if (pendingLoads.contains(unitId)) {
            return;
        }
        
        if (loadedAds.containsKey(unitId)) {
            return;
        }

        pendingLoads.add(unitId);
        
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final InterstitialAd ad = new InterstitialAd(AppUtils.getApplication());
                ad.setAdUnitId(unitId);
                ad.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // On failure only the pending mark is cleared, so a later preload can
                        // retry.
                        pendingLoads.remove(unitId);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // The ad is stored before the pending mark is removed, so a preload called
                        // between the two steps sees the unit as loaded or pending and does not
                        // start a duplicate load.
                        loadedAds.put(unitId, ad);
                        pendingLoads.remove(unitId);
                    }
                });
                
                AdRequest adRequest = new AdRequest.Builder().build();
                ad.loadAd(adRequest);
            }
        });
    }
}
