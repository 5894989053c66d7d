// Stand-in for the Adivery ad SDK: it prepares no ad.
package com.adivery.sdk;

import android.app.Activity;

public class Adivery {
    public static void prepareInterstitialAd(Activity activity, String placementId) {
        // No ad service here.
    }
}
