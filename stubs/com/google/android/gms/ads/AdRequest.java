/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: an ad request for the unit it
 * names. See InterstitialAd.
 */
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code of a request that the service answered without an ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
