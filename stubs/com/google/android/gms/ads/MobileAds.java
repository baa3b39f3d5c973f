/* Stand-in for the mobile ad service (not reachable here): no ad ever loads, and no load callback is called. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * No-op here; the real call starts the ad SDK.
     */
    public static void initialize(Context context, String appId) {
    }
}
