// Stand-in for the Google Mobile Ads SDK's AdListener: empty callbacks for callers to override (never called here).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
