/*
 * Adapts a list of HomeCategory items into rows of two kinds. A highlighted category is rendered
 * by a ComposeView, and any other category by a horizontal RecyclerView filled by a ContentAdapter
 * of lessons or products. Each row writes its horizontal scroll position back into the adapter's
 * shared scroll fields. saveScrollState and restoreScrollState move those fields through a Bundle,
 * so rebound or recreated rows reopen at the same place. Product rows share one RecycledViewPool,
 * and every RecyclerView row uses the same item decoration.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.commands.CallbackDispatcher
import app.diff.ItemDiffCallback
import app.ui.binding2.RecyclerPairBinding
import app.ui.widgets.EdgeItemDecoration
import app.ui2.Dispatcher
import app.ui3.BaseFragment
import com.garreno.app.R
import com.garreno.persistence.model.HomeCategory
import androidx.core.view.OneShotPreDrawListener

class HomeCategoryAdapter(
    productInteraction: ProductClickListener?,
    lessonInteraction: LessonClickListener,
    var pageSize: Int,
) : ListAdapter<HomeCategory, RecyclerView.ViewHolder>(ItemDiffCallback(20) as DiffUtil.ItemCallback<HomeCategory>) {

    /**
     * The listeners are stored as BaseFragment, so a listener that is not a BaseFragment makes
     * construction throw ClassCastException.
     */
    val productInteraction: BaseFragment? = productInteraction as BaseFragment?
    val lessonInteraction: BaseFragment = lessonInteraction as BaseFragment
    /**
     * One decoration instance is shared by every horizontal row.
     */
    val itemDecoration: EdgeItemDecoration = EdgeItemDecoration(16, 0)
    /**
     * Shared only by product rows; lesson rows get no shared pool in onBindViewHolder.
     */
    val recycledPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * scrollX is the pixel offset used by RecyclerView rows. composeIndex and composeOffset are
     * the first visible item and its offset used by Compose rows. Each kind of row shares one set
     * of values, not one per category.
     */
    var scrollX: Int = 0
    var composeIndex: Int = 0
    var composeOffset: Int = 0

    // Bundle key for the scroll state, tied to the id of the first item
    val scrollKey: String
        get() = if (itemCount == 0) "horizontal.wrapper.adapter.key_scroll_x" else "horizontal.wrapper.adapter.key_scroll_x_" + getItemId(0)

    /**
     * Reads the keys written by saveScrollState, and missing keys fall back to 0. The keys depend
     * on the first item's id, so this finds the saved values only once the list begins with the
     * same category. For example, first item id 7 gives the key suffix "_2007".
     */
    fun restoreScrollState(savedState: Bundle) {
        scrollX = savedState.getInt(scrollKey, 0)
        composeIndex = savedState.getInt(scrollKey + "_compose_index", 0)
        composeOffset = savedState.getInt(scrollKey + "_compose_offset", 0)
    }

    /**
     * Writes three ints under scrollKey and its "_compose_index" and "_compose_offset" variants.
     */
    fun saveScrollState(outState: Bundle) {
        outState.putInt(scrollKey, scrollX)
        outState.putInt(this.scrollKey + "_compose_index", composeIndex)
        outState.putInt(this.scrollKey + "_compose_offset", composeOffset)
    }

    override fun getItemId(index: Int): Long {
        // A null category id counts as 0, and 2000 is added, so id 5 gives 2005 and a null id
        // gives 2000.
        return ((getItem(index).id ?: 0) + 2000).toLong()
    }

    /**
     * A highlighted category uses view type 1 (Compose) and any other uses view type 2
     * (RecyclerView), matching onCreateViewHolder.
     */
    override fun getItemViewType(index: Int): Int = if (getItem(index).isHighlightedCategory) 1 else 2

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        val category = getItem(index)
        if (holder is ComposeViewHolder) {
            val adapter = holder.owner
            // The values are read once at bind time and passed as the Compose row's starting index
            // and offset; later scrolling updates the adapter through HomeCategoryContent.
            val scrollX = adapter.composeIndex
            val scrollY = adapter.composeOffset
            holder.binding.composeView.setContent {
                HomeCategoryContent(category, adapter, holder, scrollX, scrollY)
            }
        } else if (holder is BindingViewHolder) {
            // Captured now so the restored offset is applied even if scrollX changes before the
            // first draw.
            val x = scrollX
            // Each new horizontal scroll offset of this row is passed to this dispatcher in the
            // scroll listener below.
            val dispatcher = CallbackDispatcher(this, 28)
            val layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            val binding = holder.binding
            val binding1 = binding.firstList
            binding1.layoutManager = layoutManager
            val secondaryList = binding.firstList
            secondaryList.setHasFixedSize(true)
            secondaryList.isNestedScrollingEnabled = false
            // Scrolling waits until just before the first draw, when the list has laid out items
            // that can be scrolled.
            OneShotPreDrawListener.add(secondaryList) { secondaryList.scrollBy(x, 0) }
            // Holders are recycled, so old listeners are removed first; otherwise every rebind
            // would add another listener reporting offsets.
            secondaryList.clearOnScrollListeners()
            secondaryList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    dispatcher(recyclerView.computeHorizontalScrollOffset())
                }
            })
            // Added only once per RecyclerView, because a rebound holder keeps its decorations.
            if (secondaryList.itemDecorationCount == 0) {
                secondaryList.addItemDecoration(holder.owner.itemDecoration, -1)
            }
            if (category.isLessonType) {
                // Lesson rows clear any pool a previous product binding set, so lesson views are
                // not mixed into the shared product pool.
                secondaryList.setRecycledViewPool(null)
                val owner = holder.owner
                val adapter = ContentAdapter(owner.lessonInteraction as LessonClickListener, owner.pageSize)
                // PREVENT_WHEN_EMPTY keeps saved scroll state from being restored until the
                // submitted list has items.
                adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
                adapter.setHasStableIds(true)
                adapter.submitList(category.lessons?.toList())
                secondaryList.adapter = adapter
            } else {
                val owner = holder.owner
                // Product rows across categories reuse item views from the same pool.
                secondaryList.setRecycledViewPool(owner.recycledPool)
                val adapter = ContentAdapter(owner.productInteraction as ProductClickListener?, owner.pageSize)
                adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
                adapter.setHasStableIds(true)
                adapter.submitList(category.products?.toList())
                secondaryList.adapter = adapter
            }
        }
    }

    // View type 1 hosts a ComposeView, view type 2 a horizontal RecyclerView
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> {
            // The header layout's root must be a ComposeView, or the cast below throws.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_category_header, parent, false)
                ?: throw NullPointerException("rootView")
            val composeView = view as ComposeView
            ComposeViewHolder(this, Dispatcher(composeView, composeView, false, 14))
        }

        2 -> {
            // The wrapper layout's root must be a RecyclerView.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_category_wrapper, parent, false)
                ?: throw NullPointerException("rootView")
            val recyclerView = view as RecyclerView
            BindingViewHolder(this, RecyclerPairBinding(recyclerView, recyclerView, 0))
        }

        else -> throw IllegalArgumentException("Invalid view type")
    }

    /**
     * A ComposeView needs a lifecycle owner to compose. The owner found up the item's view tree is
     * set on it once the view is attached.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is ComposeViewHolder) {
            val binding = holder.binding
            val lifecycleOwner = holder.itemView.findViewTreeLifecycleOwner()
            binding.composeView.setViewTreeLifecycleOwner(lifecycleOwner)
        }
    }
}
