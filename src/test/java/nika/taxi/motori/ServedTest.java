/*
 * Gives each test a fresh served folder and points the JVM's proxy settings at it, so the app's
 * HTTP requests reach that folder. Tests serve files before launching, then await delayed and
 * background work.
 */
package nika.taxi.motori;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import appserver.ContentServer;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runs the app under Robolectric with the content server replacement serving content(). */
@RunWith(RobolectricTestRunner.class)
public abstract class ServedTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private HttpServer server;

  Path content() {
    return folder.getRoot().toPath();
  }

  @Before
  public void startServer() throws IOException {
    // Port 0 lets the system pick a free port.
    server = ContentServer.start(content(), 0);
    // Java uses http.proxyHost for plain http URLs; these properties apply to the whole JVM and
    // are overwritten by each test's setup.
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
  }

  @After
  public void stopServer() {
    server.stop(0);
  }

  void serve(String path, String text) throws IOException {
    serve(path, text.getBytes(StandardCharsets.UTF_8));
  }

  void serve(String path, byte[] data) throws IOException {
    Path file = content().resolve(path);
    // Folders are created for nested paths, and an existing file is overwritten, so a test can
    // change the content between launches.
    Files.createDirectories(file.getParent());
    Files.write(file, data);
  }

  /** Lets the main looper's clock and the background work run until done, for 8 s at the most. */
  static void await(BooleanSupplier done) throws InterruptedException {
    // Each round adds 100 ms of looper time and 20 ms of real time; await(() -> false) always runs
    // the full 8 s.
    for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
      shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(20);
    }
  }

  static first launch() {
    return Robolectric.buildActivity(first.class).setup().get();
  }
}
