/*
 * Handles clicks for the PDF reader, and mode picks the action. Mode 0 reveals the trailing
 * container and loads the remote PDF. Mode 1 passes the previous index to the pager's b, and any
 * other value passes the next index.
 */
package app.commands

import android.view.View
import com.garreno.app.ui.lesson.pdf_reader.PDFReaderFragment

class PdfNavClickListener(
    val fragment: PDFReaderFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Show the container
                fragment.pdfBinding.trailingView.run {
                    container.visibility = View.VISIBLE
                }
                fragment.loadRemotePdf()
            }
            1 -> {
                // Previous page
                if (fragment.pdfBinding.pager.currentItem > 0) {
                    fragment.pdfBinding.pager.b(fragment.pdfBinding.pager.currentItem - 1)
                }
            }
            else -> {
                // Next page
                fragment.viewCache?.let { cache ->
                    val next = fragment.pdfBinding.pager.currentItem + 1
                    // With 5 pages and currentItem 4, next is 5 and nothing is called, and a null
                    // viewCache also means no call.
                    if (next < cache.renderer.pageCount) {
                        fragment.pdfBinding.pager.b(next)
                    }
                }
            }
        }
    }
}
