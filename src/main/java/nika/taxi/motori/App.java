/*
 * Application subclass that initializes the Tapsell SDK with an app key each time the process
 * starts, then logs that the call returned.
 */
package nika.taxi.motori;

import android.app.Application;
import android.util.Log;

import ir.tapsell.sdk.Tapsell;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        Tapsell.initialize(
                this,
                "YOUR_TAPSELL_APP_KEY"
        );

        Log.d("TapsellLog", "✅ Tapsell.initialize called successfully!");
    }
}
