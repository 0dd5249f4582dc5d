// Stand-in for the device's wallpaper service: a Robolectric shadow keeping the wallpapers set.
package net.zendebex.animalcrossing;

import android.app.WallpaperManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WallpaperManager.class)
public class ShadowWallpaperManager {
  public Bitmap home, lock;

  @Implementation
  protected int getDesiredMinimumWidth() {
    return Resources.getSystem().getDisplayMetrics().widthPixels;
  }

  @Implementation
  protected int getDesiredMinimumHeight() {
    return Resources.getSystem().getDisplayMetrics().heightPixels;
  }

  /**
   * Returns a fixed 1 and ignores the crop hint and backup flag, unlike Android, which returns the
   * wallpaper's ID.
   */
  @Implementation
  protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
    if ((which & WallpaperManager.FLAG_SYSTEM) != 0) {
      home = fullImage;
    }
    if ((which & WallpaperManager.FLAG_LOCK) != 0) {
      lock = fullImage;
    }
    return 1;
  }
}
