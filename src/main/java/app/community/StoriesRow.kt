package app.community

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.handlers.ClickHandler
import app.ui.binding2.ProgressLayoutBinding
import app.util3.AppUtils
import binding.BindingViewHolder
import br.com.alvebex.core.domain.stories.Story
import com.garreno.app.R
import com.garreno.app.utils.views.StoriesBorderView

/**
 * The stories row above the community feed: one avatar a person, ringed in the accent colour while
 * that person has a story not seen yet, grey once all are seen. A tap opens the viewer at that
 * person ([open]: CommunityFragment2.openStories). The viewer's "seen" broadcast
 * (STORY_HAS_BEEN_UPDATED, sent by markStorySeen) marks the story seen here, so the ring changes.
 * After a change the row's list is told to redraw (applyDiff); the row's view is the screen's
 * storiesView. With [callbacks] (the community screen) the row starts with the "new story" cell, whose tap
 * asks for the camera (ClickHandler kind 1).
 */
class StoriesRow(val callbacks: CommunityCallbacks? = null, val open: (Int, Array<Story>) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<Story>()

    val hasItems: Boolean
        get() = items.isNotEmpty()

    fun setItems(list: ArrayList<Story>) {
        items.clear()
        items.addAll(list)
    }

    /** Redraws the row list shown in [rowView] (a RecyclerView); other views are left as they are. */
    fun applyDiff(rowView: View?) {
        (rowView as? RecyclerView)?.adapter?.notifyDataSetChanged()
    }

    private val seenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getStringExtra("STORIES_UPDATE_ACTION") != "STORIES_SEEN_ACTION") return
            val id = intent.getIntExtra("BR_STORIES_ID", -1)
            for (story in items) story.lastStories.firstOrNull { it.id == id }?.let { item ->
                item.viewed = true
                story.viewed = story.lastStories.all { it.viewed == true }
            }
            notifyDataSetChanged()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        LocalBroadcastManager.getInstance(recyclerView.context)
            .registerReceiver(seenReceiver, IntentFilter("STORY_HAS_BEEN_UPDATED"))
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        LocalBroadcastManager.getInstance(recyclerView.context).unregisterReceiver(seenReceiver)
    }

    /** 1 while the "new story" cell leads the row. */
    private val first: Int get() = if (callbacks != null) 1 else 0

    override fun getItemCount(): Int = items.size + first

    override fun getItemViewType(position: Int): Int = if (position < first) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        if (viewType == 1) {
            val cell = ProgressLayoutBinding.inflate(LayoutInflater.from(context), parent)
            cell.root.findViewById<View>(R.id.progressBar).visibility = View.GONE
            cell.root.addView(TextView(context).apply { text = context.getString(R.string.new_story); gravity = Gravity.CENTER })
            cell.root.layoutParams = RecyclerView.LayoutParams(AppUtils.dpToPx(88), -1)
            return BindingViewHolder(callbacks, cell).also { it.itemView.setOnClickListener(ClickHandler(it, 1)) }
        }
        val size = AppUtils.dpToPx(64)
        val ring = FrameLayout(context).apply {
            setPadding(AppUtils.dpToPx(3), AppUtils.dpToPx(3), AppUtils.dpToPx(3), AppUtils.dpToPx(3))
            addView(ImageView(context), FrameLayout.LayoutParams(-1, -1))
            addView(StoriesBorderView(context, null), FrameLayout.LayoutParams(-1, -1))
        }
        val cell = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(AppUtils.dpToPx(6), AppUtils.dpToPx(8), AppUtils.dpToPx(6), AppUtils.dpToPx(4))
            addView(ring, LinearLayout.LayoutParams(size, size))
            addView(TextView(context).apply { maxLines = 1; textSize = 12f; gravity = Gravity.CENTER })
        }
        return object : RecyclerView.ViewHolder(cell) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BindingViewHolder) return
        val story = items[position - first]
        val cell = holder.itemView as LinearLayout
        val ring = cell.getChildAt(0) as FrameLayout
        ring.setBackgroundColor(
            ContextCompat.getColor(cell.context, if (story.viewed == true) android.R.color.darker_gray else R.color.influencer)
        )
        story.image?.let { AppUtils.loadImage(ring.getChildAt(0) as ImageView, it) }
        (cell.getChildAt(1) as TextView).text = story.name
        cell.setOnClickListener { open(holder.bindingAdapterPosition - first, items.toTypedArray()) }
    }

    /** The feed's first row: it holds the stories row's list ([fragment]'s storiesView) while there are stories. */
    class Header(val fragment: CommunityFragment2) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        init {
            setHasStableIds(true)
        }

        override fun getItemCount(): Int = 1

        override fun getItemId(position: Int): Long = 2000L

        override fun getItemViewType(position: Int): Int = 2000

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(FrameLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(-1, -2)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val frame = holder.itemView as FrameLayout
            val row = fragment.storiesView ?: return
            if (row.parent === frame) return
            (row.parent as? ViewGroup)?.removeView(row)
            frame.removeAllViews()
            frame.addView(row, FrameLayout.LayoutParams(-1, -2))
        }
    }

    companion object {
        /** The horizontal list that shows [row]. */
        fun listView(context: Context, row: StoriesRow): RecyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = row
        }
    }
}
