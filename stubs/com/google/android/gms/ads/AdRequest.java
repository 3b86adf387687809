package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads request (an ad service, not rebuilt here): it carries nothing.
 */
public class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
