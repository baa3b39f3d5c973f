/* Stand-in for the mobile ad service (not reachable here): no ad ever loads, and no load callback is called. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The banner place: it stays empty. */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the request; the real view fetches a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
