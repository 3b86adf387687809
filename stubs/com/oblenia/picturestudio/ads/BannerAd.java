/*
 * Stand-in for the ad SDK's banner slot: no ad network is reachable here, so no banner is loaded
 * into the holder.
 */
package com.oblenia.picturestudio.ads;

import android.view.ViewGroup;

import com.adsdk.ads.AdSize;

public class BannerAd {
    private ViewGroup holder;

    public BannerAd(ViewGroup holder, String tag, AdSize size) {
        this.holder = holder;
    }

    /**
     * Empties the holder and lets it go.
     */
    public void release() {
        holder.removeAllViews();
        holder = null;
    }
}
