package homeadapters

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeCategoryAdapter
import app.home.HomeCategoryAdapter2
import app.home.LessonClickListener
import app.home.ProductClickListener
import com.garreno.persistence.model.HomeCategory

/**
 * Inserts a category as two adapters, its title header at [position] and its row of cards at
 * [position] + 1, so callers pass index * 2. [width] sizes the cards.
 */
fun ConcatAdapter.addHomeCategoryAdapter(
    width: Int,
    category: HomeCategory,
    productListener: ProductClickListener?,
    lessonListener: LessonClickListener,
    position: Int
) {
    val headerAdapter = HomeCategoryAdapter2()
    headerAdapter.setHasStableIds(true)
    headerAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    headerAdapter.submitList(listOf<Any>(category))
    addAdapter(position, headerAdapter)
    val sectionAdapter = HomeCategoryAdapter(productListener, lessonListener, width)
    sectionAdapter.setHasStableIds(true)
    sectionAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    sectionAdapter.submitList(listOf(category))
    addAdapter(position + 1, sectionAdapter)
}
