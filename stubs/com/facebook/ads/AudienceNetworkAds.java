// Stand-in for Facebook Audience Network's AudienceNetworkAds (the SDK can't be had here; the
// app only initialises it and shows no Facebook ads, so there is nothing to set up).
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
