/*
 * Base listener whose hooks do nothing by default, so subclasses override only what they need.
 */
package com.u58f.ads;

public abstract class AdCallback {
    public void onEvent(String event) {
    }
    
    public void onAdLoaded(AdProvider provider, AdFormat format, Object ad, Object... ext) {
    
    }
}
