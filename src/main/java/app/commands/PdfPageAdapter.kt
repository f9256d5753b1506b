/*
 * Adapts a PdfRenderer's pages to a RecyclerView, one item per page, each shown in a
 * TouchImageView that has a PdfTouchInterceptor. Binding takes the page bitmap from the
 * BitmapCache, rendering it on a miss. It then moves a window of cached neighbours to the bound
 * position and records that position as currentPage. renderer and bitmapCache must be set before
 * the list is laid out or bound.
 */
package app.commands

import android.graphics.pdf.PdfRenderer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.bridge.BitmapCache
import app.ui2.Dispatcher
import com.ortiz.touchview.TouchImageView
import pdfreader.ProgressStateHolder

class PdfPageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var bitmapCache: BitmapCache? = null
    var pageCallback: ProgressStateHolder? = null

    lateinit var renderer: PdfRenderer

    override fun getItemCount(): Int = renderer.pageCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(2131558714, parent, false)
            ?: throw NullPointerException("rootView")
        val imageView = view as TouchImageView
        val binding = Dispatcher(imageView, imageView, false, 16)

        val touchView = imageView.findViewById<TouchImageView>(2131362855)
        touchView.setOnTouchListener(PdfTouchInterceptor(this, touchView, parent))

        return PdfPageViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PdfPageViewHolder).binding.let {
            val cache = bitmapCache!!

            // Bind the page bitmap from the cache, rendering it when missing
            val bitmap = cache.bitmaps[position] ?: cache.render(position)
            (it.secondary as TouchImageView).apply {
                setImageBitmap(bitmap)
                // Recycled views keep their old zoom, so each bind resets it for the new page.
                minZoom = 1.0f
                resetZoom()
            }

            // Drop cached pages that left the two-page window around the bound page,
            // then cache the missing neighbours inside it
            val pageCache = holder.holder.bitmapCache!!
            // Example: currentPage 3 gives a previous window of 1..5, and binding 6 gives 4..8, so
            // 1, 2 and 3 are evicted and 4, 5, 7 and 8 are rendered if missing.
            val nearby = position - 2..position + 2
            val previous = pageCache.currentPage - 2..pageCache.currentPage + 2
            previous.filter { page -> page !in nearby }.forEach { page ->
                if (pageCache.bitmaps[page] != null) {
                    pageCache.bitmaps.remove(page)
                }
            }
            for (page in nearby) {
                // Skips the bound page, negative indexes and indexes past the last page, and a
                // negative indexOfKey means the page is not cached yet.
                if (page != position && page >= 0 && page < itemCount &&
                    pageCache.bitmaps.indexOfKey(page) < 0
                ) {
                    pageCache.bitmaps.append(page, pageCache.render(page))
                }
            }
            pageCache.currentPage = position
        }
    }

}
