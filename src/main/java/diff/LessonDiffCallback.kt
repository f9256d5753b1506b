package diff

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import com.garreno.persistence.model.Subscription

/**
 * Diff configuration of the profile lists; kind 2 compares subscriptions, which are the same item
 * when their ids match.
 */
fun LessonDiffCallback(kind: Int): AsyncDifferConfig<Any> =
    AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
            2 -> (oldItem as Subscription).id == (newItem as Subscription).id
            else -> oldItem == newItem
        }

        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }).build()
