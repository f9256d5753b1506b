package app.core.bridge

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.util.SparseArray

/**
 * Rendered PDF pages by page index. Pages are drawn at [width] pixels wide, keeping each page's
 * aspect ratio, on a white background. [currentPage] is the last page the adapter bound.
 */
class BitmapCache(
    val renderer: PdfRenderer,
    val config: Bitmap.Config,
    val width: Int
) {
    val bitmaps = SparseArray<Bitmap>()
    var currentPage = 0

    /** Draws page [index]; the renderer allows one open page at a time, so this is synchronized. */
    @Synchronized
    fun render(index: Int): Bitmap {
        renderer.openPage(index).use { page ->
            val height = (width.toFloat() * page.height / page.width).toInt().coerceAtLeast(1)
            val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height, config)
            bitmap.eraseColor(Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            return bitmap
        }
    }
}
