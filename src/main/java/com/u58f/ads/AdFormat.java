/*
 * Names four ad formats; their ordinals follow the declared order.
 */
package com.u58f.ads;

public enum AdFormat {
    INTERSTITIAL, NATIVE, BANNER, REWARDEDVIDEO
}
