// Stand-in for the Tapsell ad SDK: it takes the app key and shows no ads.
package ir.tapsell.sdk;

import android.content.Context;

public class Tapsell {
    public static void initialize(Context context, String appKey) {
        // No ad service here.
    }
}
