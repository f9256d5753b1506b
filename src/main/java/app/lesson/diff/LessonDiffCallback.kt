package app.lesson.diff

import androidx.recyclerview.widget.DiffUtil
import com.garreno.persistence.model.LessonDetailItem

/**
 * The lesson screen shows one lesson row, so any two rows are the same item; the row is rebound
 * when the lesson or its download differ.
 */
class LessonDiffCallback : DiffUtil.ItemCallback<LessonDetailItem>() {
    override fun areItemsTheSame(oldItem: LessonDetailItem, newItem: LessonDetailItem): Boolean = true

    override fun areContentsTheSame(oldItem: LessonDetailItem, newItem: LessonDetailItem): Boolean =
        oldItem == newItem
}
