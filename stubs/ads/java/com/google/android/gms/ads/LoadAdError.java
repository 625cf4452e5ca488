// Stand-in for the Google Mobile Ads SDK's LoadAdError: the type the ad listeners take; no ad load ever fails here.
package com.google.android.gms.ads;

public class LoadAdError {
}
