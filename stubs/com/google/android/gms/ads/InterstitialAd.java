/* Stand-in for the mobile ad service (not reachable here): no ad ever loads, and no load callback is called. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        // Fixed false; the real one is true once loaded.
        return false;
    }

    /** Shows nothing: no ad is ever loaded. */
    public void show() {
    }
}
