/*
 * Checks the launcher activity first and the App class: ad SDK start-up, splash timing and
 * vibration, the package-name guard, the buttons' targets, the back key and the hidden native ad.
 * Each test launches a fresh activity through ServedTest.launch. The store-or-web tests turn on
 * activity checking and resolve only the web intent, so the first choice fails. browser() supplies
 * that resolver for ContentTest as well.
 */
package nika.taxi.motori;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import com.adivery.sdk.UnityAdHelper;
import com.unity3d.player.UnityPlayerActivity;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class LaunchScreenTest extends ServedTest {
  @Test
  public void appStartInitializesTapsellAndLogsIt() {
    assertEquals(App.class, RuntimeEnvironment.getApplication().getClass());
    // The Tapsell class shown logs nothing, so these entries come from the app's own start-up
    // code.
    assertFalse(ShadowLog.getLogsForTag("TapsellLog").isEmpty());
  }

  @Test
  public void splashShowsTheGifForSixSecondsThenVibrates() throws Exception {
    long start = SystemClock.uptimeMillis();
    first activity = launch();
    long launched = SystemClock.uptimeMillis();
    ImageView image = activity.findViewById(R.id.splash_image);
    View splash = activity.findViewById(R.id.splash_layout);
    await(() -> image.getDrawable() != null);
    assertNotNull(image.getDrawable());
    // await already moved the clock, so only the remainder is idled: with start at 1000 and now at
    // 1300 it idles 5600 ms, to 5.9 s after start.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(start + 5900 - SystemClock.uptimeMillis()));
    assertEquals(View.VISIBLE, splash.getVisibility());

    // Measured from after the launch, 6.1 s brackets the six-second splash from the other side.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(launched + 6100 - SystemClock.uptimeMillis()));
    assertEquals(View.GONE, splash.getVisibility());
    Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    assertEquals(2000, shadowOf(vibrator).getMilliseconds());
  }

  @Test
  public void refusesToRunUnderAnotherPackageName() {
    // A launch under another package must fail inside setup with exactly this message.
    RuntimeException e = assertThrows(RuntimeException.class,
        () -> Robolectric.buildActivity(Elsewhere.class).setup());
    assertEquals("Fatal engine error (P01)", e.getMessage());
  }

  public static class Elsewhere extends first {
    @Override
    public String getPackageName() {
      return "com.example.other";
    }
  }

  @Test
  public void playStartsTheGame() {
    first activity = launch();
    activity.findViewById(R.id.play).performClick();
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(UnityPlayerActivity.class.getName(), started.getComponent().getClassName());
  }

  @Test
  public void commentOpensMyketElseTheWeb() {
    first activity = launch();
    activity.findViewById(R.id.comment).performClick();
    Intent myket = shadowOf(activity).getNextStartedActivity();
    assertEquals("myket://comment?id=nika.taxi.motori", myket.getDataString());
    assertEquals("ir.mservices.market", myket.getPackage());

    Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://myket.ir/app/nika.taxi.motori"));
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    // Only the web page resolves now, so starting the store intent fails and the app must open the
    // page.
    shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser());
    activity.findViewById(R.id.comment).performClick();
    assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
  }

  /**
   * A resolver naming an arbitrary browser activity; registering it for an intent lets that intent
   * start once activity checking is on.
   */
  static ResolveInfo browser() {
    ResolveInfo info = new ResolveInfo();
    info.activityInfo = new ActivityInfo();
    info.activityInfo.packageName = "com.example.browser";
    info.activityInfo.name = "Browser";
    return info;
  }

  @Test
  public void backKeyDoesNothing() {
    first activity = launch();
    activity.onBackPressed();
    assertFalse(activity.isFinishing());
  }

  @Test
  public void adsArePreparedAndTheNativeAdIsHidden() {
    first activity = launch();
    View ad = UnityAdHelper.nativeView;
    // The native view is held in a static field, and its root is this window's decor, so it was
    // added to this activity; the app must then hide it.
    assertEquals(activity.getWindow().getDecorView(), ad.getRootView());
    assertEquals(View.INVISIBLE, ad.getVisibility());
    assertEquals(0f, ad.getAlpha(), 0f);
  }
}
