// Stand-in for the Google Mobile Ads SDK's AdView: an empty FrameLayout; no ad is ever loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        // No ad service here: nothing is requested.
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
