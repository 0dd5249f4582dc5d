/*
 * Plays the Dart side of the wallpaper channel against a Robolectric MainActivity and leaves the
 * outcome in static fields shared with MainActivityTest. Each send builds a fresh activity,
 * delivers one call, runs its queued background work, then captures the wallpaper shadow. The run
 * test is a command-line example that prints instead of asserting.
 */
package net.zendebex.animalcrossing;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SetWallpaperExample {
  /**
   * Last reply: the success value as text, the error code, or notImplemented.
   */
  static String reply;
  static ShadowWallpaperManager wallpapers;

  // The Dart side's part.
  static void send(String method, Object arguments) {
    // AsyncTask work is queued here rather than run, so runAll finishes it before the reply and
    // shadow are read.
    PausedExecutorService executor = new PausedExecutorService();
    ShadowPausedAsyncTask.overrideExecutor(executor);
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    activity.getFlutterView().send("my_flutter_wallpaper", new MethodCall(method, arguments), new MethodChannel.Result() {
      public void success(Object result) { reply = "" + result; }
      public void error(String code, String message, Object details) { reply = code; }
      public void notImplemented() { reply = "notImplemented"; }
    });
    executor.runAll();
    wallpapers = Shadow.extract(WallpaperManager.getInstance(activity.getApplicationContext()));
  }

  static void setWallpaper(byte[] image, int location) {
    List<Integer> bytes = new ArrayList<>();
    for (byte b : image) {
      // Each byte goes out unsigned, 0 to 255; for example -1 becomes 255.
      bytes.add(b & 0xff);
    }
    // Arguments are a two-element list: the byte values, then the location.
    send("setWallpaper", new ArrayList<>(List.of(bytes, location)));
  }

  static String size(Bitmap bitmap) {
    return bitmap == null ? "none" : bitmap.getWidth() + "x" + bitmap.getHeight();
  }

  @Test
  public void run() throws Exception {
    // Needs both the image path and location system properties.
    setWallpaper(Files.readAllBytes(Paths.get(System.getProperty("image"))), Integer.getInteger("location"));
    System.out.println(reply + "\nhome: " + size(wallpapers.home) + "\nlock: " + size(wallpapers.lock));
  }
}
