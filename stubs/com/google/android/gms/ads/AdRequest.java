// Stand-in for Google Mobile Ads' AdRequest (the app only builds empty requests).
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
