/*
 * Hosts a Flutter screen and answers "setWallpaper" calls on the "my_flutter_wallpaper" method
 * channel. Each call starts a background task that rebuilds the image bytes, scales and crops the
 * bitmap to the wallpaper manager's desired height, and applies it to the requested location. The
 * reply to Flutter is sent right away, from the location and SDK level alone, so a failure inside
 * the task never reaches the caller.
 */
package net.zendebex.animalcrossing;

import android.annotation.TargetApi;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import io.flutter.app.FlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FlutterActivity {
  // Scales the source to the desired height and crops it starting left of the centre by half the device width, or at the left edge
  private Bitmap scaleAndCrop (Bitmap source, int desiredWidth, int desiredHeight, int deviceWidth){
    // Keeps the aspect ratio at the target height. A 1000x500 source at height 1920 gives 3840
    // wide. With a 1080 device, cropLeft = 1920 - 540 = 1380.
    int scaledWidth = (int)((desiredHeight / (float)source.getHeight()) * source.getWidth());
    // Clamped at zero so a source narrower than the device is kept whole: scaledWidth 800 and
    // device 1080 give 400 - 540, which becomes 0.
    int cropLeft = Math.max(0, (scaledWidth / 2) - (deviceWidth / 2));

    Bitmap wallpaper = Bitmap.createScaledBitmap(source, scaledWidth, desiredHeight, false);
    // Keeps everything from cropLeft to the right edge, so the example above yields a bitmap 3840
    // - 1380 = 2460 wide.
    wallpaper = Bitmap.createBitmap(wallpaper, cropLeft, 0, (scaledWidth - cropLeft), desiredHeight);
    return wallpaper;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final Context ctx = getApplicationContext();

    new MethodChannel(getFlutterView(), "my_flutter_wallpaper").setMethodCallHandler(new MethodChannel.MethodCallHandler() {
      @Override
      public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        switch(methodCall.method) {
          case "setWallpaper":
            // Wrapped so the task's params[0] is this list, whose element 0 is the Flutter
            // argument list of image data and location.
            List<Object> arguments = new ArrayList<>();
            arguments.add(methodCall.arguments);

            new WallpaperTask(ctx).execute(arguments);

            // Location 1 succeeds on any version; any other location is reported as an error
            // before Nougat, though the task still runs.
            if( ((Integer) ((ArrayList) arguments.get(0)).get(1)) == 1 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
              result.success("Success");
            } else {
              result.error("Version", "Unfortunately, setting wallpapers as lock screens is only possible with Android Nougat or newer. :(", null);
            }

            break;
          default:
            result.notImplemented();
            break;
        }
      }
    });
    GeneratedPluginRegistrant.registerWith(this);
  }

  @TargetApi(Build.VERSION_CODES.CUPCAKE)
  private class WallpaperTask extends AsyncTask<List<Object>, Integer, List<String>> {

    private Context context;

    public WallpaperTask(Context context) {
      this.context = context;
    }

    private void applyWallpaper(ArrayList<Object> args){
      try {
        // Each integer is narrowed by byteValue, so 200 becomes -56, which is the same bit
        // pattern.
        List<Integer> imageInByte = (List<Integer>) ((ArrayList<Object>) args.get(0)).get(0);
        int location = (int) ((ArrayList<Object>) args.get(0)).get(1);
        byte[] arr = new byte[imageInByte.size()];
        for (int i = 0; i < imageInByte.size(); i++) {
          arr[i] = imageInByte.get(i).byteValue();
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int displayWidth = metrics.widthPixels;

        // Returns null for undecodable data, which then throws inside scaleAndCrop and lands in
        // the catch below.
        Bitmap bm = BitmapFactory.decodeByteArray(arr, 0, arr.length);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          // Location is passed as the WallpaperManager which-flags, where 1 is the home screen, 2
          // is the lock screen and 3 is both.
          wallpaperManager.setBitmap(
                  scaleAndCrop(bm, wallpaperManager.getDesiredMinimumWidth(), wallpaperManager.getDesiredMinimumHeight(), displayWidth),
                  null,
                  true,
                  location);
        } else { // Before Nougat only the home screen wallpaper can be set
            // Lock-only requests are dropped, while 1 or 3 set the home screen.
            if(location != 2) {
              wallpaperManager.setBitmap(
                      scaleAndCrop(bm, wallpaperManager.getDesiredMinimumWidth(), wallpaperManager.getDesiredMinimumHeight(), displayWidth));
            }
        }
      } catch(Exception ex) {
        // Errors are only printed; nothing is sent back over the channel.
        System.out.println( ex.toString());
      }
    }

    protected List<String> runWallpaperTask(List<Object>... params){
     applyWallpaper((ArrayList<Object>) params[0]);
      return null;
    }

    @Override
    protected List<String> doInBackground(List<Object>... params) {
      return runWallpaperTask(params);
    }
  }
}
