// Stand-in for the AdMob SDK's MobileAds: the ad service is not part of this app, so
// initialize only accepts the app id and contacts no network.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
