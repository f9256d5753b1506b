package app.media2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

/**
 * Turns the story image [file] into a 720x1280 JPEG at [outputPath], like the story videos: the
 * picture, scaled to fit with its aspect kept, centred over a blurred copy stretched to fill the
 * frame. Gives the output's uri, or null when the image cannot be read or written.
 */
class BlurredVideoCoroutine(private val outputPath: String, private val file: File) {
    operator fun invoke(): Uri? {
        val source = BitmapFactory.decodeFile(file.absolutePath) ?: return null
        return try {
            val frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(frame)
            val paint = Paint(Paint.FILTER_BITMAP_FLAG)
            // Blur: shrink to a few pixels, then stretch back with filtering.
            val tiny = Bitmap.createScaledBitmap(source, WIDTH / 40, HEIGHT / 40, true)
            canvas.drawBitmap(tiny, null, Rect(0, 0, WIDTH, HEIGHT), paint)
            tiny.recycle()
            val scale = minOf(WIDTH.toFloat() / source.width, HEIGHT.toFloat() / source.height)
            val w = (source.width * scale).toInt()
            val h = (source.height * scale).toInt()
            val left = (WIDTH - w) / 2
            val top = (HEIGHT - h) / 2
            canvas.drawBitmap(source, null, Rect(left, top, left + w, top + h), paint)
            FileOutputStream(outputPath).use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            frame.recycle()
            Uri.fromFile(File(outputPath))
        } catch (e: Exception) {
            null
        } finally {
            source.recycle()
        }
    }

    private companion object {
        const val WIDTH = 720
        const val HEIGHT = 1280
    }
}
