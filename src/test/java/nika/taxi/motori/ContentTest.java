/*
 * Checks the content-driven parts of the app against files written into the served folder: the ad
 * SDK choice, the banner and the promo dialog. Files are served before each launch, because the
 * activity reads them while it starts. The static first.SDK_TYPE and first.bannerAddress outlive a
 * launch, so the helpers clear them and then await a fresh value. Fallback tests switch on
 * activity checking and make only the fallback intent resolvable, so the first choice fails to
 * start.
 */
package nika.taxi.motori;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import com.unity3d.player.UnityPlayerActivity;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowTypeface;

public class ContentTest extends ServedTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Returns this launch's SDK choice after checking that it was also saved under sdk_type in the
   * zadsdk preferences.
   */
  private String sdkFor(String json) throws Exception {
    serve("SdkAds/Sdk.json", json);
    // Without this reset, a second call in one test would accept the previous launch's value at
    // once.
    first.SDK_TYPE = "";
    launch();
    await(() -> !first.SDK_TYPE.isEmpty());
    String saved = app.getSharedPreferences("zadsdk", Context.MODE_PRIVATE).getString("sdk_type", null);
    assertEquals(first.SDK_TYPE, saved);
    return saved;
  }

  @Test
  public void sdkChoiceKeepsTheServersAOrT() throws Exception {
    assertEquals("a", sdkFor("{\"nika.taxi.motori\": \"a\"}"));
  }

  @Test
  public void sdkChoiceFallsBackToT() throws Exception {
    // Falls back to t for an unknown value, for a config naming only another package, and for JSON
    // that doesn't parse.
    assertEquals("t", sdkFor("{\"nika.taxi.motori\": \"x\"}"));
    assertEquals("t", sdkFor("{\"com.example.other\": \"a\"}"));
    assertEquals("t", sdkFor("{bad json"));
  }

  private void serveImage(String path) throws Exception {
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
    serve(path, png.toByteArray());
  }

  @Test
  public void bannerShowsTheServersImage() throws Exception {
    serveImage("unitygame/myket/Banner.jpg");
    ImageView banner = launch().findViewById(R.id.banner);
    await(() -> banner.getDrawable() != null);
    assertNotNull(banner.getDrawable());
  }

  private Intent clickBanner(String address) throws Exception {
    first.bannerAddress = null;
    if (address != null) {
      serve("unitygame/myket/CafeAddress.txt", address);
    }
    first activity = launch();
    // A null address makes this true at once, and no address file is served.
    await(() -> address == null || address.equals(first.bannerAddress));
    activity.findViewById(R.id.banner).performClick();
    return shadowOf(app).getNextStartedActivity();
  }

  @Test
  public void bannerClickOpensTheAddressInMyketElseAsALink() throws Exception {
    String address = "https://myket.ir/app/com.example.game";
    // No resolver is registered yet and activity checking is off, so the intent carrying the
    // ir.mservices.market package is recorded as started.
    Intent myket = clickBanner(address);
    assertEquals(address, myket.getDataString());
    assertEquals("ir.mservices.market", myket.getPackage());

    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(address)).addCategory(Intent.CATEGORY_BROWSABLE);
    // From here an intent that nothing resolves throws on start; only the browsable link resolves,
    // so the market intent fails and the app must fall back to the link.
    shadowOf(app).checkActivities(true);
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(link, LaunchScreenTest.browser());
    Intent opened = clickBanner(address);
    assertNull(opened.getPackage());
    assertTrue(opened.hasCategory(Intent.CATEGORY_BROWSABLE));
  }

  @Test
  public void bannerClickBeforeAnyAddressDoesNothing() throws Exception {
    assertNull(clickBanner(null));
  }

  @Test
  public void gameShowsThePromoAfterTheServersDelayOnlyWhenItExists() throws Exception {
    serve("Dialog/time.txt", "5000");
    serve("Dialog/Exist.txt", "0");
    Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    // Runs the full 8 s of looper time, past the 5000 ms delay, so Exist 0 must leave no dialog.
    await(() -> false);
    assertNull(ShadowDialog.getLatestDialog());

    serve("Dialog/Exist.txt", "1");
    ActivityController<UnityPlayerActivity> left = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    awaitPromoPosted();
    // Destroyed after the promo was posted but before it is due; idling past 5000 ms must still
    // show no dialog.
    left.pause().stop().destroy();
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5100));
    assertNull(ShadowDialog.getLatestDialog());

    Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    awaitPromoPosted();
    // 4900 ms and then 200 more bracket the 5000 ms delay, counted from when the promo was posted.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4900));
    assertNull(ShadowDialog.getLatestDialog());
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }

  // The clock stands still until the promo is posted, so the delay counts from when this returns.
  private static void awaitPromoPosted() throws InterruptedException {
    long now = SystemClock.uptimeMillis();
    // Polls for up to 250 rounds of 20 ms of real time until the main looper holds a task due at
    // least 1000 ms from now, such as the promo due at now plus 5000; tasks due sooner don't
    // count, and on timeout it returns quietly.
    for (int i = 0; i < 250 && shadowOf(getMainLooper()).getLastScheduledTaskTime().toMillis() < now + 1000; i++) {
      Thread.sleep(20);
    }
  }

  private Dialog promo(Activity activity) {
    dialog.loadDialog(activity);
    return ShadowDialog.getLatestDialog();
  }

  private static ViewGroup layout(Dialog promo) {
    // This is the layout the dialog set, with the image frame at index 0 and the download button
    // at index 1.
    return (ViewGroup) ((ViewGroup) promo.findViewById(android.R.id.content)).getChildAt(0);
  }

  @Test
  public void promoShowsTheServersImageAndClosesWithItsButton() throws Exception {
    serveImage("myketdialog/Dialog1.png");
    Activity activity = launch();
    Dialog promo = promo(activity);
    ViewGroup frame = (ViewGroup) layout(promo).getChildAt(0);
    ImageView image = (ImageView) frame.getChildAt(0);
    await(() -> image.getDrawable() != null);
    assertNotNull(image.getDrawable());

    Button download = (Button) layout(promo).getChildAt(1);
    assertEquals("دانلود", download.getText().toString());
    // The legacy typeface shadow keeps the name a typeface was made from, so this checks the
    // button's font asset.
    ShadowTypeface.FontDesc font = ((ShadowLegacyTypeface) shadowOf(download.getTypeface())).getFontDescription();
    assertEquals("titr.ttf", font.getFamilyName());
    int width = activity.getResources().getDisplayMetrics().widthPixels;
    // In portrait the dialog is half the screen width, as 50 * width / 100; a 321 px wide screen
    // gives 160.
    assertEquals(50 * width / 100, promo.getWindow().getAttributes().width);

    frame.getChildAt(1).performClick();
    assertFalse(promo.isShowing());
  }

  @Test
  public void promoIsNarrowerInLandscape() {
    // Applies to the activity launched next, whose dialog should take 40 percent of the landscape
    // width.
    RuntimeEnvironment.setQualifiers("+land");
    Activity activity = launch();
    int width = activity.getResources().getDisplayMetrics().widthPixels;
    assertEquals(40 * width / 100, promo(activity).getWindow().getAttributes().width);
  }

  private Intent awaitStarted() throws InterruptedException {
    // peek leaves the intent queued so the loop can poll it; get then removes it, so a later call
    // sees only a newer start.
    await(() -> shadowOf(app).peekNextStartedActivity() != null);
    return shadowOf(app).getNextStartedActivity();
  }

  @Test
  public void promoDownloadOpensTheServersAddressInMyketElseBazaar() throws Exception {
    String address = "myket://details?id=com.example.game";
    serve("myketdialog/CafeAddress.txt", address);
    Activity activity = launch();
    layout(promo(activity)).getChildAt(1).performClick();
    Intent myket = awaitStarted();
    assertEquals(address, myket.getDataString());
    assertEquals("ir.mservices.market", myket.getPackage());

    Intent bazaar = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cafebazaar.ir/app/com.example.fallback"));
    // Now only the fallback web address resolves, so the served market address can't start.
    shadowOf(app).checkActivities(true);
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(bazaar, LaunchScreenTest.browser());
    ViewGroup frame = (ViewGroup) layout(promo(activity)).getChildAt(0);
    // Clicking a fresh promo's image must open the fallback as well.
    frame.getChildAt(0).performClick();
    assertEquals(bazaar.getData(), awaitStarted().getData());
  }
}
