/*
 * Gathers an ActivityManager, the screen dimensions and a size multiplier for a Context.
 */
package app.credentials.init;

import ui.ScreenDimensions;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class MemorySizeCalculator {
   public static final int BYTES_PER_PIXEL_FACTOR;
   public final ActivityManager activityManager;
   public final Context context;
   public float sizeMultiplier;
   public final ScreenDimensions screenDimensions;

   public MemorySizeCalculator(Context context) {
      this.sizeMultiplier = (float)BYTES_PER_PIXEL_FACTOR;
      this.context = context;
      this.activityManager = (ActivityManager)context.getSystemService("activity");
      this.screenDimensions = new ScreenDimensions(context.getResources().getDisplayMetrics(), 2);
      // isLowRamDevice is queried only from API 26; a low-RAM device there gets multiplier 0
      // instead of the class factor.
      if (Build.VERSION.SDK_INT >= 26 && this.activityManager.isLowRamDevice()) {
         this.sizeMultiplier = 0.0F;
      }

   }

   static {
      // Set once at class load: 4 below API 26, and 1 from API 26 on.
      int factor;
      if (Build.VERSION.SDK_INT < 26) {
         factor = 4;
      } else {
         factor = 1;
      }

      BYTES_PER_PIXEL_FACTOR = factor;
   }
}
