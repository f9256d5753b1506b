/*
 * Turns a click on a Compose row item into a product or lesson click on the adapter's listeners,
 * clearing the holder's selection first.
 */
package app.home

import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Product

class HomeSelectionCallback(
    val adapter: HomeCategoryAdapter,
    val holder: ComposeViewHolder,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val product = p1 as Product
                val productInteraction = adapter.productInteraction
                // Product clicks are dropped when the adapter has no product listener. Lesson
                // clicks always go through, because the lesson listener is not nullable.
                if (productInteraction != null) {
                    holder.clearSelection()
                    (productInteraction as ProductClickListener).onProductClick(product)
                }
            }

            else -> {
                val lesson = p1 as Lesson
                val lessonInteraction = adapter.lessonInteraction
                holder.clearSelection()
                (lessonInteraction as LessonClickListener).onLessonClick(lesson)
            }
        }
    }
}
