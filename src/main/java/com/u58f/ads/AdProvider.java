/*
 * Names five ad sources; their ordinals follow the declared order.
 */
package com.u58f.ads;

public enum AdProvider {
    FACEBOOK, FACEBOOK_ALT1, FACEBOOK_ALT2, ADMOB, MOPUB
}
