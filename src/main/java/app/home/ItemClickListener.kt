package app.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapters.MultiTypeAdapter
import app.http.CountingCache
import app.ui2.Dispatcher
import com.garreno.persistence.model.HomeTag

/**
 * kind picks the branch in onClick (0: the clear chip's icon, 1: a tag), and the secondary
 * constructor always sets 1. All fields are Any?, so a field of the wrong type throws
 * ClassCastException on click.
 */
class ItemClickListener
    (
    val host: Any?,
    val owner: Any?,
    val extra: Any?,
    val item: Any?,
    val kind: Int
) :
    View.OnClickListener {

    constructor(item: HomeTag?, host: Dispatcher?, owner: MultiTypeAdapter?, extra: TextViewHolder?) :
            this(host, owner, extra, item, 1)

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                (((host as CountingCache).imageView as ImageView).parent as RecyclerView).stopScroll()
                ((owner as MultiTypeAdapter).onTagIconClick as (Int, HomeTag) -> Unit).invoke(
                    (extra as ImageViewHolder).bindingAdapterPosition,
                    item as HomeTag
                )
            }

            1 -> {
                val tag = item as HomeTag
                // A click on a tag that is already selected does nothing. A null isSelected counts
                // as unselected.
                if (tag.isSelected != true) {
                    (((host as Dispatcher).textView as TextView).parent as RecyclerView).stopScroll()
                    ((owner as MultiTypeAdapter).onTagClick as (Int, HomeTag) -> Unit).invoke(
                        (extra as TextViewHolder).bindingAdapterPosition,
                        tag
                    )
                }
            }

            // The other kind was media3-ui's track-selection click of its player controls (the
            // library's own class is built).
            else -> {}
        }
    }
}
