/*
 * Drives the app's wallpaper channel through the SetWallpaperExample helpers and checks the reply
 * and which wallpapers end up set. Location 1 sets home, 2 sets lock and 3 sets both, as the
 * assertions show.
 */
package net.zendebex.animalcrossing;

import static net.zendebex.animalcrossing.SetWallpaperExample.*;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * Encodes a blank bitmap as PNG bytes; PNG is lossless, so the quality argument has no effect.
   */
  static byte[] png(int width, int height) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    return out.toByteArray();
  }

  static void assertReply(String expected, String home, String lock) {
    assertEquals(expected, reply);
    assertEquals(home, size(wallpapers.home));
    assertEquals(lock, size(wallpapers.lock));
  }

  @Test
  public void otherMethodIsNotImplemented() {
    send("getWallpaper", null);
    assertEquals("notImplemented", reply);
  }

  @Test
  public void bothAreScaledAndCroppedToTheDisplay() {
    setWallpaper(png(1000, 500), 3);
    // A 1000x500 image scaled by 0.94 to 470 high is 940 wide, then cropped to 630.
    assertReply("Success", "630x470", "630x470");
  }

  @Test
  public void oneLocationSetsThatWallpaperAlone() {
    setWallpaper(png(1000, 500), 1);
    assertReply("Success", "630x470", "none");
    setWallpaper(png(100, 500), 2);
    // Home keeps the first call's result; 100x500 scales to 94x470, narrower than 630, so nothing
    // is cropped.
    assertReply("Success", "630x470", "94x470");
  }

  @Test
  public void noImageSucceedsAndSetsNothing() {
    setWallpaper(new byte[] {1, 2, 3}, 3);
    assertReply("Success", "none", "none");
  }

  @Test
  public void lockBeforeNougatIsRefusedAndSkipped() {
    // API 23 is before Nougat (24), so the lock request gets the Version error code.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
    setWallpaper(png(1000, 500), 2);
    assertReply("Version", "none", "none");
  }
}
