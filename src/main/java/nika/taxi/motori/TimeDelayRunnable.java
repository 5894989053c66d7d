/*
 * Runs on a background thread and decides, from two remote text files, whether and when to show
 * the dialog. The first line of the Exist file must equal "1". When it does, the first line of the
 * time file is read as a delay in milliseconds. ShowDialogRunnable is then posted to the main
 * looper with that delay. Any failure along the way shows nothing.
 */
package nika.taxi.motori;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TimeDelayRunnable implements Runnable {
    /**
     * Held strongly until the posted runnable runs, so the activity stays reachable for the whole
     * delay.
     */
    private Activity activity;

    public TimeDelayRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // ضد کش
            String rnd = String.valueOf(System.currentTimeMillis());

            // دریافت Exist
            String existUrl = "http://appserver.example/Dialog/Exist.txt?t=" + rnd;
            String existValue;
            // The stream is closed before the second request opens.
            try (InputStream existStream = new java.net.URL(existUrl).openStream()) {
                BufferedReader existReader = new BufferedReader(new InputStreamReader(existStream));
                existValue = existReader.readLine();
            }

            // اگر 1 بود، delay workflow
            if (existValue != null && existValue.equals("1")) {
                // Both requests share one timestamp, so one run uses a single cache-busting value.
                String timeUrl = "http://appserver.example/Dialog/time.txt?t=" + rnd;
                String timeValue;
                try (InputStream timeStream = new java.net.URL(timeUrl).openStream()) {
                    BufferedReader timeReader = new BufferedReader(new InputStreamReader(timeStream));
                    timeValue = timeReader.readLine();
                }

                // For example, "2500" shows the dialog 2.5 s later. A null line or non-numeric
                // text throws NumberFormatException, which the outer catch swallows.
                long delayMillis = Long.parseLong(timeValue);
                // Posting to the main looper moves the dialog work off this plain thread onto the
                // UI thread.
                new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
                        new ShowDialogRunnable(activity),
                        delayMillis
                );
            }
        } catch (Exception e) {
            // خطاها نادیده گرفته شوند
        }
    }
}
