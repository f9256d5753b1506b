/*
 * A mutable width, height and sample size triple; the no-argument form starts all three at zero.
 */
package app.credentials.init;

public final class ImageSize {
   public int height;
   public int sampleSize;
   public int width;

   public ImageSize(int width, int height, int sampleSize) {
      this.width = width;
      this.height = height;
      this.sampleSize = sampleSize;
   }

   public ImageSize() {
      this(0, 0, 0);
   }
}
