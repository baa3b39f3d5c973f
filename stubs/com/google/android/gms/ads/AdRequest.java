/* Stand-in for the mobile ad service (not reachable here): no ad ever loads, and no load callback is called. */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
