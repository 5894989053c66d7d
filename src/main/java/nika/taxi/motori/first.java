/*
 * Launcher activity for the game. It first checks that its package name matches a stored constant.
 * It then starts background downloads of the ad SDK choice and of the banner's target address, and
 * initializes ad helpers. A splash GIF covers the screen for 6 s and is then hidden with a 2 s
 * vibration. A remote banner image, a play button that opens the Unity activity, a comment button
 * and a banner click handler are wired up last. Back presses are ignored.
 */
package nika.taxi.motori;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.adivery.sdk.Adivery;
import com.adivery.sdk.UnityAdHelper;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

import org.json.JSONObject;

public class first extends Activity {

  Button play, nazar;
  Context mContext;
  /**
   * Set by DownloadSdkTask to "a" or "t"; empty until that task finishes.
   */
  public static String SDK_TYPE = "";

  /**
   * Random numbers are appended to these paths in onCreate so each launch requests a distinct URL.
   */
  private static String PATH_TO_Banner = "http://appserver.example/unitygame/myket/Banner.jpg?t=";
  private static String PATH_TO_Adress = "http://appserver.example/unitygame/myket/CafeAddress.txt?";
  private static String PATH_TO_SDK = "http://appserver.example/SdkAds/Sdk.json?";
  /**
   * Static, so an address downloaded earlier in the process survives into new instances. It stays
   * null until a download returns text.
   */
  public static String bannerAddress;
  ImageView banner;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs before anything else. A package name that differs from the stored constant throws and
    // ends onCreate with a crash.
    checkSecurity(this);
    // SDK DOWNLOAD LOG START

    PATH_TO_SDK = PATH_TO_SDK + new Random().nextInt(10000000);

    Log.e("ZAHD_URL", PATH_TO_SDK);

    // SDK DOWNLOAD START
    new DownloadSdkTask().execute();

    // Initialized before the launcher check below, so it also runs for an instance that is about
    // to finish.
    UnityAdHelper.initialize(this);

    setContentView(R.layout.activity_first);

    // When the launcher starts a new instance on top of an already running task, this copy closes
    // and the existing task stays in front.
    if (!isTaskRoot()
        && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
        && getIntent().getAction() != null
        && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
      finish();
      return;
    }

    mContext = this;

    banner = findViewById(R.id.banner);
    // Lets this thread do disk and network work without StrictMode penalties.
    StrictMode.ThreadPolicy policy =
        new StrictMode.ThreadPolicy.Builder().permitAll().build();
    StrictMode.setThreadPolicy(policy);

    try {
      DownloadAddressTask addressTask = new DownloadAddressTask();
      // The task's result reaches bannerAddress through onPostExecute.
      addressTask.execute(new URL[0]);
    } catch (Exception e) {
    }

    Random random1 = new Random();
    int num1 = random1.nextInt(10000000);
    num1 = num1 + 1;
    // The suffix lies in 1..10000000.
    PATH_TO_Adress = PATH_TO_Adress + num1;

    Random random = new Random();
    int num = random.nextInt(20000000);
    num = num + 10000000;
    // The suffix lies in 10000000..29999999.
    PATH_TO_Banner = PATH_TO_Banner + num;

    final LinearLayout splashLayout = findViewById(R.id.splash_layout);

    final ImageView splashImage = findViewById(R.id.splash_image);

    Uri path = Uri.parse("file:///android_asset/test.gif");

    Glide.t(this.getApplicationContext())
        .c()
        .w0(path)
        .u0(splashImage);

    // در عرض 6 ثانیه SplashScreen را مخفی کنید.
    new Handler()
        .postDelayed(
            new Runnable() {
              public void run() {
                splashImage.setVisibility(View.GONE);
                splashLayout.setVisibility(View.GONE);
                Vibrator vibrator =
                    (Vibrator)
                        first.this.getSystemService(Context.VIBRATOR_SERVICE);

                // VibrationEffect needs API 26. Older devices use the long overload, so both paths
                // vibrate for 2000 ms.
                if (Build.VERSION.SDK_INT >= 26) {
                  vibrator.vibrate(
                      VibrationEffect.createOneShot(
                          2000, VibrationEffect.DEFAULT_AMPLITUDE));

                } else {
                  vibrator.vibrate(2000);

                }

              }
            },
            6000);

    // Adjust imageView height
    final Display display = getWindowManager().getDefaultDisplay();
    // getHeight is in pixels; 40% of a 2000 px screen gives an 800 px banner.
    final int height = display.getHeight();
    final int Desired_Height = 40 * height / 100;

    LinearLayout.LayoutParams lp =
        new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, Desired_Height);
    banner.setLayoutParams(lp);

    try {
      // The image is scaled to 450x450 before it is shown; any exception from the setup is
      // ignored.
      Picasso.with(getApplicationContext())
          .load(PATH_TO_Banner)
          .resize(450, 450)
          .into(banner);
    } catch (Exception e) {
    }

    // initialize button
    play = findViewById(R.id.play);
    nazar = findViewById(R.id.comment);
    play.setOnClickListener(
        new View.OnClickListener() {
          public void onClick(View view) {
            Intent startUnityActivity =
                new Intent(
                    getApplicationContext(),
                    UnityPlayerActivity.class);
            startActivity(startUnityActivity);
          }
        });
    nazar.setOnClickListener(
        new View.OnClickListener() {
          public void onClick(View view) {
            // First try the comment page in the store app's package. If no such app exists,
            // startActivity throws and the catch opens the web page.
            try {
              Intent intent = new Intent(Intent.ACTION_VIEW);
              intent.setData(Uri.parse("myket://comment?id=nika.taxi.motori"));
              intent.setPackage("ir.mservices.market");
              startActivity(intent);
            } catch (Exception e) {
              final Intent intent2 =
                  new Intent(
                      Intent.ACTION_VIEW,
                      Uri.parse("https://myket.ir/app/nika.taxi.motori"));
              startActivity(intent2);
            }
          }
        });

    // banner OnClickListener
    banner.setOnClickListener(
        new View.OnClickListener() {

          public void onClick(View view) {
            //=========== webServer Ad =============
          // No address has been downloaded yet
          if (TextUtils.isEmpty(bannerAddress)) {
            return;
          }
          // Same pattern as the comment button: the store package first, then any browsable
          // handler for the same URI.
          try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerAddress));
            intent.setPackage("ir.mservices.market");
            startActivity(intent);
          } catch (Exception e){
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerAddress));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(intent);
          }
        }
        });
        // The interstitial is prepared and the native ad requested on every create. The native
        // view is read right after the request, so it may still be null.
        Adivery.prepareInterstitialAd(this, UnityAdHelper.ADI_TOKEN);
        UnityAdHelper.requestNativeAd(this);
        View nativeAdView = UnityAdHelper.nativeView;
        
                if (nativeAdView != null) {
            
                    // Hidden both by visibility and full transparency, so it takes no visible
                    // space until code elsewhere changes both.
                    nativeAdView.setVisibility(View.INVISIBLE);
                    nativeAdView.setAlpha(0.0f);
        
                }
                
                
            }
  
            @Override
            public void onDestroy() {
  
            super.onDestroy();
        }

  private class DownloadAddressTask extends AsyncTask<URL, Void, String>{

    @Override
    protected String doInBackground(final URL... urls) {
      // Runs off the main thread and uses PATH_TO_Adress as it stands at that moment.
      return downloadAddress();
    }

    @Override
    protected void onPostExecute(final String result) {
      // An empty download leaves any earlier address in place, so a failed fetch does not clear a
      // working link.
      if (!TextUtils.isEmpty(result)) {
        bannerAddress = result;
      }
    }
  }

  /**
   * Reads the whole response and joins its lines with no separator. An IOException is printed and
   * whatever was read so far is returned, which may be "".
   */
  private String downloadAddress() {
    URL u = null;
    String content = "";
    try {
      u = new URL(PATH_TO_Adress);
    } catch (MalformedURLException e) {
      e.printStackTrace();
    }
    try {
      URLConnection connection = u.openConnection();
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
        String l = "";
        while ((l = reader.readLine()) != null) {
          content += l;
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return content;
  }

  /**
   * Compares the Base64-decoded constant with the running package name. Any mismatch throws a
   * RuntimeException.
   */
  private static void checkSecurity(final Context context) {
    byte[] base64Encoded = Base64.decode("bmlrYS50YXhpLm1vdG9yaQ==", Base64.DEFAULT);
    String val = new String(base64Encoded);
    if (!val.equals(context.getPackageName())) {
      throw new RuntimeException("Fatal engine error (P01)");
    }
  }

  // SDK DOWNLOAD CODE
  public static String downloadJsonSdk(Context c){

    // Runs on the AsyncTask's worker thread; PATH_TO_SDK already carries its random suffix from
    // onCreate.
    Log.e("ZAHD_SDK", "downloadJsonSdk STARTED");

    String urlString = PATH_TO_SDK;

    try (InputStream is = new java.net.URL(urlString).openStream()) {
      BufferedReader reader = new BufferedReader(new InputStreamReader(is));

      StringBuilder sb = new StringBuilder();
      String line;

      while ((line = reader.readLine()) != null) {
        sb.append(line);
      }

      // The byte-order mark is stripped so the text handed to JSONObject begins with the JSON
      // itself.
      String json = removeBom(sb.toString());

      Log.e("ZAHD_SDK_JSON", json);

      JSONObject obj = new JSONObject(json);

      // The lookup key is this app's package name, and optString returns "" when it is absent. A
      // JSON entry mapping this package to "a" returns "a"; no entry returns "t".
      String sdk = obj.optString(c.getPackageName());

      if (TextUtils.isEmpty(sdk)) {
         sdk = "t";
      }

      Log.e("ZAHD_SDK_RESULT", sdk);

      return sdk;

    } catch (Exception e) {

      // Any network, read or parse failure falls back to "t", so this method never returns null.
      Log.e("ZAHD_SDK_ERR", "ERROR → using fallback t");

      return "t";
    }
  }

  public static String removeBom(String json) {
    // Every U+FEFF is removed, not just a leading one.
    return json.replace("\uFEFF", "");
  }

  class DownloadSdkTask extends AsyncTask<URL, Void, String> {
    public DownloadSdkTask() {}

    protected String doInBackground(URL... urls) {

      return downloadJsonSdk(first.this);
    }

    /**
     * Normalizes the result to "a" or "t". Anything else, such as "x" or "", becomes "t".
     */
    protected void onPostExecute(String result) {

      if (result == null) {
        result = "t";

      } else if (TextUtils.isEmpty(result)) {
        result = "t";

      } else {
        if (!result.equals("a") && !result.equals("t")) {
          result = "t";
        }
      }

      SDK_TYPE = result;

      // SAVE SDK
      SharedPreferences prefs =
          getSharedPreferences("zadsdk", MODE_PRIVATE);

      prefs.edit()
           .putString("sdk_type", SDK_TYPE)
           .apply();

      Log.e("ZAHD_LOG_SDK", SDK_TYPE);
    }
  }

    // Disable BackKey
    @Override
    public void onBackPressed() {}
}
