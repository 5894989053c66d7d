/*
 * Swaps the temporary folder for the fixed sample folder and finds the launcher through the
 * package manager's launch intent. It runs the looper for the full await, then walks the decor
 * view and draws it. Native graphics mode makes the drawing produce real pixels.
 */
package nika.taxi.motori;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.nio.file.Path;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: Android's part played by Robolectric. It creates the manifest's Application, launches
 * the manifest's LAUNCHER activity with the sample content served, runs past the splash, prints what the
 * screen shows and saves it to target/screen.png. Run: mvn test -Dtest=Start
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends ServedTest {
  @Override
  Path content() {
    // Resolved against the working directory, so the test must run from the folder that holds
    // stubs.
    return Path.of("stubs/content").toAbsolutePath();
  }

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // This is null when the manifest declares no launcher activity, and the next line would then
    // fail.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Class<? extends Activity> launcher =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    View screen = Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView();
    // Eight seconds of looper time, past the six-second splash that LaunchScreenTest checks.
    await(() -> false);
    print(screen, "");
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
    }
  }

  private static void print(View view, String indent) {
    // A view that isn't visible is skipped together with all its children.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    String shows = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
    if (view instanceof ImageView) {
      shows = ((ImageView) view).getDrawable() == null ? " (no image)" : " (image)";
    }
    System.out.println(indent + view.getClass().getSimpleName() + shows);
    // The instanceof test ends the loop at once for plain views; each level adds two spaces of
    // indent.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
  }
}
