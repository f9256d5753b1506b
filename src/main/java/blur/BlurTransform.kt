/*
 * Produces Glide's blurred bitmap: transform draws the source into a pool bitmap reduced by
 * sampling, reads its pixels, and alternates horizontal and vertical boxBlur passes between two
 * arrays. Equality, hash and disk-cache key all depend on radius and sampling, so Glide reuses a
 * cached result only when both settings match.
 */
package blur

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that blurs the image: it is scaled down by [sampling], blurred with a box
 * blur of [radius] pixels (three passes, close to a Gaussian blur) and handed back at the reduced
 * size.
 */
class BlurTransform(val radius: Int, val sampling: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Integer division gives 0 for an image narrower than sampling, so at least 1 pixel is
        // kept; 3 px wide with sampling 4 gives 1.
        val width = (toTransform.width / sampling).coerceAtLeast(1)
        val height = (toTransform.height / sampling).coerceAtLeast(1)
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The canvas scale makes drawBitmap shrink the source to fit; the filter flag smooths it.
        canvas.scale(1f / sampling, 1f / sampling)
        canvas.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val buffer = IntArray(pixels.size)
        // Each round blurs pixels into buffer along rows, then back into pixels along columns, so
        // the result ends in pixels.
        repeat(3) {
            boxBlur(pixels, buffer, width, height, true)
            boxBlur(buffer, pixels, width, height, false)
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    // One pass along rows (horizontal) or columns, averaging each channel over 2 * radius + 1
    // pixels, with the edge pixels repeated.
    private fun boxBlur(src: IntArray, dst: IntArray, width: Int, height: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        // A radius below 1 counts as 1, and the window is 2r+1 pixels; radius 2 averages 5.
        val r = radius.coerceAtLeast(1)
        val window = 2 * r + 1
        for (line in 0 until lines) {
            fun at(i: Int): Int {
                val p = i.coerceIn(0, length - 1)
                return if (horizontal) src[line * width + p] else src[p * width + line]
            }
            var a = 0; var red = 0; var green = 0; var blue = 0
            for (i in -r..r) {
                val c = at(i)
                a += c ushr 24; red += (c shr 16) and 0xff; green += (c shr 8) and 0xff; blue += c and 0xff
            }
            for (i in 0 until length) {
                val index = if (horizontal) line * width + i else i * width + line
                // Each sum divided by window stays within 0..255, so the shifts pack the channels
                // without overlap.
                dst[index] = ((a / window) shl 24) or ((red / window) shl 16) or ((green / window) shl 8) or (blue / window)
                // The window slides one step: the pixel leaving on the left is subtracted and the
                // next one on the right is added.
                val out = at(i - r)
                val inc = at(i + r + 1)
                a += (inc ushr 24) - (out ushr 24)
                red += ((inc shr 16) and 0xff) - ((out shr 16) and 0xff)
                green += ((inc shr 8) and 0xff) - ((out shr 8) and 0xff)
                blue += (inc and 0xff) - (out and 0xff)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("blur.BlurTransform($radius,$sampling)".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is BlurTransform && other.radius == radius && other.sampling == sampling

    override fun hashCode(): Int = "blur.BlurTransform".hashCode() + radius * 1000 + sampling * 10
}
