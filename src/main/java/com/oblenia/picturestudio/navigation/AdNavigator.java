/*
 * Holds the current activity and an ad unit id. The constructor asks the cache to preload that
 * unit, and navigate takes a cached ad, if one is there, before starting the target screen.
 */
package com.oblenia.picturestudio.navigation;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.InterstitialAd;
import com.u58f.ads.InterstitialCache;

/**
 * Moves between screens, showing the interstitial cached for its unit on the way when one is
 * loaded.
 */
public class AdNavigator {
    private Activity activity;
    private final String unitId;

    public AdNavigator(Activity activity, String unitId) {
        this.activity = activity;
        this.unitId = unitId;
        InterstitialCache.getInstance().preload(unitId);
    }

    public void navigate(Class<?> target, boolean finish) {
        InterstitialAd ad = InterstitialCache.getInstance().take(unitId, null);
        if (ad != null) {
            ad.show();
        }
        // The target screen starts whether or not an ad was shown.
        activity.startActivity(new Intent(activity, target));
        if (finish) {
            activity.finish();
        }
    }

    public void release() {
        // Once this is cleared, navigate must not be called, because it uses the activity.
        activity = null;
    }
}
