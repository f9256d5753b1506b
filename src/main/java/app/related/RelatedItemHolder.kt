package app.related

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.bindings.ItemNoteBinding
import app.diff.ClickDispatcher
import app.util3.loadImage
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.persistence.model.ItensRelated

/**
 * A related-content row of the lesson detail. Its binding holds, in order, the action button, the
 * image card, the image, the top separator, the title and the subtitle.
 */
class RelatedItemHolder(
    val fragment: LessonDetailFragment?,
    val binding: ItemNoteBinding,
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {

    /** Shows the item; a tap on the row or its button opens the item's link (ClickDispatcher 23). */
    fun bind(item: ItensRelated) {
        (binding.fifth as TextView).text = item.title
        (binding.sixth as TextView).text = item.subtitle
        // Without an image the image card is hidden.
        binding.second.visibility = if (item.image.isNullOrEmpty()) View.GONE else View.VISIBLE
        item.image?.let { (binding.third as ImageView).loadImage(it) }
        val click = ClickDispatcher(23, item, this)
        binding.root.setOnClickListener(click)
        binding.first.setOnClickListener(click)
    }
}
