/*
 * Opens a store page whose URI is read from a remote text file. An AsyncTask fetches the file's
 * first line in the background. On the main thread the result becomes a VIEW intent restricted to
 * one store package. If starting that intent throws, a fixed web URL is opened instead.
 */
package nika.taxi.motori;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

public class StartBazaar {

    public static void startBazaarOrWeb(final Context context) {
        // Each call starts a new task, so repeated taps send one request per tap.
        new DownloadTask(new StartBazaar(), context).execute();
    }

    static class DownloadTask extends AsyncTask {
        final StartBazaar startBazaar;
        final Context context;
    
        public DownloadTask(StartBazaar startBazaar, Context context) {
            this.startBazaar = startBazaar;
            this.context = context;
        }
    
        @Override
        protected Object doInBackground(Object... voids) {
            String result = "";
            try {
                // ضد کش واقعی
                String urlStr = "http://appserver.example/myketdialog/CafeAddress.txt?t="
                        + System.currentTimeMillis();
                // try-with-resources closes the stream even when readLine throws.
                try (InputStream is = new URL(urlStr).openStream()) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    // Only the first line is used. An empty response makes readLine return null,
                    // and null is what gets passed on.
                    result = reader.readLine();
                }
            } catch (Exception e) {
                // Any network or read failure yields an empty string, not an exception, so
                // onPostExecute always runs.
                result = "";
            }
            return result;
        }
    
        @Override
        protected void onPostExecute(Object resultObj) {
            String result = (String) resultObj;
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // If no app in the target package handles this URI, startActivity throws and
                // control passes to the fallback below.
                intent.setData(Uri.parse(result));
                intent.setPackage("ir.mservices.market");
                context.startActivity(intent);
            } catch (Exception e) {
                Intent fallback = new Intent(Intent.ACTION_VIEW);
                fallback.setData(Uri.parse("https://cafebazaar.ir/app/com.example.fallback"));
                // The fallback start is not guarded, so a failure here propagates out of
                // onPostExecute.
                context.startActivity(fallback);
            }
        }
    }
}
