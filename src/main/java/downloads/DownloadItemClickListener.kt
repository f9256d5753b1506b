package downloads

import android.view.View
import com.garreno.persistence.model.DownloadItem

/**
 * Taps on a downloaded lesson of a product's downloads list: kind 0 (the card) opens the lesson,
 * any other kind (the more button) shows the download's dialog. Nothing happens without the
 * screen.
 */
class DownloadItemClickListener(
    private val holder: ProductCardViewHolder,
    private val item: DownloadItem,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = holder.fragment ?: return
        when (kind) {
            0 -> fragment.mainFragment?.openLesson(item.toLesson())
            else -> fragment.mainFragment?.showDownloadDialog(item)
        }
    }
}
