/*
 * Shared base for the app's fragments. It offers a static banner loader that activities and
 * dialogs call as well, passing the container to fill and the activity that owns it.
 */
package com.prisanex.ringtone.fragment;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.prisanex.ringtone.R;

public class BaseFragment extends Fragment {

    /**
     * Puts a screen-wide adaptive banner into the container, as the screens' own banners are
     * built.
     */
    public static void loadNativeAds(LinearLayout container, Activity activity) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Converts to dp, as the adaptive size expects: 1080 px at density 3.0 gives 360.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);

        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth));
        adView.setAdUnitId(activity.getResources().getString(R.string.Banner));
        // The view is placed in the container before the request goes out; the unit id is the
        // Banner string resource.
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
