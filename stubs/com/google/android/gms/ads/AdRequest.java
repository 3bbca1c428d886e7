// Stand-in for Google Mobile Ads' AdRequest and its Builder. There is no ad server here: no load
// fills, and an interstitial or app-open load ends in ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
