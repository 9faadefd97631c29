// Stand-in for the Google Mobile Ads SDK's InterstitialAd, with only the members the app calls.
// There is no ad network here: no ad ever loads, so isLoaded() stays false and the listener's
// onAdLoaded is never called.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
