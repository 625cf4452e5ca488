// Stand-in for the Google Mobile Ads SDK's AdRequest: an empty request that no ad service ever receives.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
