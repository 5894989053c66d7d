// Stand-in for Adivery's Unity helper: no ads; the native ad's slot is a plain empty View on the screen.
package com.adivery.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class UnityAdHelper {
    public static final String ADI_TOKEN = "YOUR_ADIVERY_APP_KEY";
    public static View nativeView;

    public static void initialize(Activity activity) {
        // No ad service here.
    }

    public static void requestNativeAd(Activity activity) {
        nativeView = new View(activity);
        activity.addContentView(nativeView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
