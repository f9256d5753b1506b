/*
 * Feeds a RecyclerView with community posts plus two kinds of placeholder row: a loading spinner
 * and an empty-state message, both modelled as Post objects told apart only by their type string.
 * The host adds, replaces or removes entries in the shared items list through the helper methods,
 * and each helper fires the matching notify call so the list and the adapter stay in step.
 * onCreateViewHolder picks one of three layouts from getItemViewType, and onBindViewHolder fills
 * post cards by toggling many views on the post's type. Binding also records the post id in a
 * persisted viewed-posts list and wires per-view click listeners that carry the adapter and
 * holder.
 */
package app.community

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.PollVoteCallback
import app.core.bridge.DispatchTask
import app.core.bridge.DispatchTask2
import item.ItemCallback
import app.poll.MultiTypeAdapter
import app.session.UserSession
import com.garreno.app.databinding.EmptyStateBinding
import app.ui.binding2.HtmlCardBinding
import app.ui.binding2.ProgressLayoutBinding
import dialog.DialogConfig
import app.ui.gesture.ImageZoomDragListener
import app.util3.AppUtils
import com.garreno.app.R
import com.garreno.persistence.model.PollResult
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.PostsViewRequest

class PostsAdapter(
    host: CommunityFragment2?,
    lifecycle: Lifecycle?,
    private val sessionManager: UserSession
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kept as ActionHost but cast back to CommunityFragment2 during binding, so any host passed in
     * must really be that fragment.
     */
    private val host: ActionHost? = host
    /**
     * Holds real posts and the placeholder rows together, so indices here are adapter positions.
     * Null entries are allowed and bind as blank post rows.
     */
    val items = arrayListOf<Post?>()
    /**
     * Only the poll card whose id equals this value shows its ratingFrame. replaceItem can clear
     * it to collapse that card.
     */
    var expandedPostId: Int? = null
    var pendingPostId: Int? = null

    override fun getItemCount() = items.size

    /**
     * Shifts the post id by 3000. A post with id 12 gives 3012, the loading row (id -1) gives
     * 2999, and a null item or null id gives 3000.
     */
    override fun getItemId(position: Int) = (3000 + (items[position]?.id ?: 0)).toLong()

    // 0 = post, 1 = loading row, 2 = empty state
    override fun getItemViewType(position: Int): Int {
        if (items[position]?.type.equals("LOADING")) {
            return 1
        } else if (items[position]?.type.equals("EMPTY")) {
            return 2
        }
        return 0
    }

    /**
     * Swaps in newItem at every position whose id matches, but keeps the previous entry's
     * last_comment. Incoming updates without comment data therefore do not blank the comment
     * preview. With shouldRefresh false, only the data changes and the visible row is left as it
     * was.
     */
    fun replaceItem(newItem: Post, shouldRefresh: Boolean, shouldResetExpanded: Boolean): Unit {
        items.forEachIndexed { i: Int, post: Post? ->
            if (newItem.id == post?.id) {
                val prevItem = items[i]
                // copy() builds a new Post instead of mutating newItem, so the caller's object
                // keeps its own last_comment.
                items[i] = newItem.copy(last_comment = prevItem?.last_comment)
                if (shouldRefresh) {
                    if (shouldResetExpanded) {
                        expandedPostId = null
                    }
                    notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * Drops any existing loading rows first, so repeated calls still leave a single spinner at the
     * end of the list.
     */
    fun showLoading() {
        try {
            removeLoadingItems()
            items.add(Post(id = -1, type = "LOADING"))
            notifyItemInserted(items.size - 1)
        } catch (ex: Exception) {
        }
    }

    /**
     * Counts only real posts. Null entries, entries without a type, and the exact strings
     * "LOADING" and "EMPTY" are all excluded.
     */
    fun countContentItems(): Int {
        return items.filter { val post: Post? = it
            post != null && post.type != null && post.type != "LOADING"
                    && post.type != "EMPTY"
        }.size
    }

    /**
     * The loop does not stop at the first match, so if ids repeat, the last matching row is the
     * one removed. Only one row is removed per call, and nothing happens when no id matches.
     */
    fun removePost(item: Post) {
        var index = -1
        items.forEachIndexed { i: Int, post: Post? ->
            if(item.id == post?.id) {
                index = i
            }
        }
        if (index > -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Applies a like toggle in place and returns the new count. For example, 5 likes with
     * direction 1 gives 6 and has_like true. 0 likes with direction -1 gives -1, which is clamped
     * to 0, with has_like false.
     */
    fun changeLikes(item: Post, direction: Int): Int {
        val previousLikes = item.likes_count ?: 0
        item.likes_count = previousLikes + direction
        if ((item.likes_count ?: 0) < 0) item.likes_count = 0
        // Any direction other than 1 counts as an unlike.
        item.has_like = direction == 1
        // The row is not re-bound here, so the caller must update the visible count and icon from
        // the returned value.
        replaceItem(item, shouldRefresh = false, shouldResetExpanded = false)
        return item.likes_count ?: 0
    }

    fun removeEmptyItems() {
        try {
            // Walking from the end means each removeAt only shifts entries already visited, so no
            // placeholder is skipped and each notifyItemRemoved gets the index that was actually
            // removed.
            for (i in items.size - 1 downTo 0) {
                val item = items[i]
                if (item?.type.equals("EMPTY", true)) {
                    items.removeAt(i)
                    notifyItemRemoved(i)
                }
            }
        } catch (ex: Exception){
            ex.printStackTrace()
        }
    }

    fun removeLoadingItems() {
        try {
            // Same backward walk as removeEmptyItems, matching "LOADING" regardless of case.
            for (i in items.size - 1 downTo 0) {
                val item = items[i]
                if (item?.type.equals("LOADING", true)) {
                    items.removeAt(i)
                    notifyItemRemoved(i)
                }
            }
        } catch (ex: Exception){
            ex.printStackTrace()
        }
    }

    /**
     * Any view type other than 0 or 1 falls through to the empty-state layout. Each holder
     * receives this adapter as playbackState, and that is how it reaches expandedPostId and the
     * item list later.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val binding = HtmlCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return PostItemHolder(playbackState = this, host = host, binding = binding)
            }
            1 -> {
                val binding = ProgressLayoutBinding.inflate(LayoutInflater.from(parent.context), parent)
                return PostItemHolder(playbackState = this, binding = null, headerBinding = binding)
            }
            else -> {
                val binding = EmptyStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return PostItemHolder(playbackState = this, container = binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PostItemHolder
        val item = items[position]
        val id = item?.id
        when (viewHolder.itemViewType) {
            1 -> {
                // The spinner fills the whole list (MATCH_PARENT, -1) when it is the first row,
                // meaning there is no content yet. Further down it wraps its content
                // (WRAP_CONTENT, -2) and gets a 90 dp bottom margin.
                val currentPosition = viewHolder.bindingAdapterPosition
                val binding = viewHolder.headerBinding
                if (currentPosition == 0) {
                    val view = binding?.root
                    if (view != null) {
                        val params = view.layoutParams as RecyclerView.LayoutParams
                        params.height = -1
                        params.bottomMargin = AppUtils.dpToPx(0)
                        view.layoutParams = params
                    }
                } else {
                    val view = binding?.root
                    if (view != null) {
                        val params = view.layoutParams as RecyclerView.LayoutParams
                        params.height = -2
                        params.bottomMargin = AppUtils.dpToPx(90)
                        view.layoutParams = params
                    }
                }
            }
            2 -> {
                // The empty state always shows the fixed no-results strings, whatever the item
                // holds.
                viewHolder.container?.let {container ->
                    container.messageText.text = container.root?.context?.getString(R.string.no_results_found)
                    container.titleText.text = container.root?.context?.getString(R.string.no_results_found_title)
                }
            }
            else -> {
                item?.let { currentItem ->
                    val binding = viewHolder.binding
                    val activity = viewHolder.host
                    val videoContainer = viewHolder.videoContainer
                    val playbackState = viewHolder.playbackState
                    // Blocked posts stay in the list and keep their position, but their card is
                    // hidden.
                    binding?.card?.visibility = if (currentItem.blocked != true) View.VISIBLE else View.GONE

                    if (activity != null) {
                        viewHolder.bindingAdapterPosition
                        val host = activity as CommunityFragment2
                        // Binding doubles as view tracking. Each unseen post id is appended once
                        // to the list stored under "viewed_posts" and saved again. Already stored
                        // ids are skipped, so scrolling back over a post does not add it twice.
                        if(currentItem.id != null && currentItem.has_view != true) {
                            val request = host.purchaseTracker.load(PostsViewRequest::class.java, "viewed_posts")
                            val posts = request?.posts ?: arrayListOf<Int>()
                            if(!posts.contains(currentItem.id!!)) {
                                posts.add(currentItem.id!!)
                                host.purchaseTracker.save(PostsViewRequest(posts), "viewed_posts")
                            }
                        }
                    }
                    // Listeners are reassigned on every bind because holders are recycled. Each
                    // clickable region passes its own number so the listener can tell which one
                    // was tapped.
                    viewHolder.itemView.setOnClickListener(PostClickListener(viewHolder, currentItem, 3))
                    viewHolder.videoContainer.setOnClickListener(PostClickListener(viewHolder, currentItem, 5))
                    binding?.footerFrame?.setOnClickListener(PostClickListener(viewHolder, currentItem, 6))
                    // The call-to-action button needs both a title and a link. INVISIBLE rather
                    // than GONE keeps its space, so card height does not change between posts.
                    if(!currentItem.call_to_action_title.isNullOrEmpty() && !currentItem.call_to_action_link.isNullOrEmpty()) {
                        binding?.button?.visibility = View.VISIBLE
                        binding?.button?.text = currentItem.call_to_action_title
                    } else {
                        binding?.button?.visibility = View.INVISIBLE
                    }
                    binding?.button?.setOnClickListener(PostClickListener(currentItem, viewHolder, 7))
                    binding?.secondaryImage?.setOnClickListener(PostActionsListener(viewHolder, currentItem, playbackState))
                    binding?.footerRow?.setOnClickListener(PostClickListener(viewHolder, currentItem, 8))
                    binding?.actionRow?.setOnClickListener(PostActionsListener(currentItem, viewHolder, playbackState))
                    binding?.infoRow?.setOnClickListener(PostClickListener(viewHolder, currentItem, 0))
                    binding?.menuIcon?.setOnClickListener(PostClickListener(currentItem, viewHolder, 1))
                    binding?.description?.setOnClickListener(PostClickListener(viewHolder, currentItem, 2))
                    binding?.moreFrame?.setOnClickListener(PostClickListener(viewHolder, currentItem, 4))

                    // The stamp image is loaded only when a stamp URL exists, but visibility is
                    // set first so a recycled card never shows an older stamp.
                    binding?.footerArrow?.visibility = if (!currentItem.appuser?.stamp.isNullOrEmpty()) View.VISIBLE else View.GONE
                    currentItem.appuser?.let {
                        binding?.footerLabel?.text = it.name
                        binding?.footerIconView?.let { imageView ->
                            AppUtils.loadImage(imageView = imageView, url = it.image.toString(), placeholder = R.drawable.bm_placeholder)
                        }
                        if(!it.stamp.isNullOrEmpty()) {
                            binding?.footerArrow?.let { imageView ->
                                AppUtils.loadImage(imageView = imageView, url = it.stamp ?: "", scaleType = ImageView.ScaleType.FIT_CENTER)
                            }
                        }
                    }
                    binding?.footerTitle?.text = currentItem.ago.toString()
                    // The badge next to the last comment follows the same pattern: hidden unless
                    // the commenter has a stamp URL.
                    binding?.footerBadge?.visibility = if (!currentItem.last_comment?.appuser?.stamp.isNullOrEmpty()) View.VISIBLE else View.GONE

                    val lastComment = currentItem.last_comment
                    // Without a last comment the whole preview row is hidden, and its views keep
                    // whatever a previous bind left in them.
                    if(lastComment == null) {
                        binding?.metaRow?.visibility = View.GONE
                    } else {
                        val user = lastComment.appuser
                        binding?.metaRow?.visibility = View.VISIBLE
                        binding?.priceIcon?.let { imageView ->
                            AppUtils.loadImage(imageView = imageView, url = user?.image.toString(), placeholder = 2131231311)
                        }
                        binding?.caption?.text = lastComment.comment
                        binding?.ratingView?.text = lastComment.appuser?.name
                        binding?.priceView?.text = lastComment.ago
                        if (!lastComment.appuser?.stamp.isNullOrEmpty()) {
                            binding?.footerBadge?.let { imageView ->
                                AppUtils.loadImage(imageView = imageView, url = lastComment.appuser?.stamp ?: "", scaleType = ImageView.ScaleType.FIT_CENTER)
                            }
                        }
                        binding?.shareIcon?.let { imageView ->
                            AppUtils.loadImage(imageView = imageView, url = lastComment.appuser?.gamification?.level_image.toString(), scaleType = ImageView.ScaleType.FIT_CENTER)
                        }
                    }
                    binding?.subtitle?.visibility = if (!currentItem.label_can_access.isNullOrEmpty()) View.VISIBLE else View.GONE
                    binding?.subtitle?.text = currentItem.label_can_access
                    // The "more" overlay appears only for FILE or VIDEO posts whose action does
                    // not grant access. A missing action counts as no access.
                    binding?.moreFrame?.visibility = if (!(currentItem.action?.can_access ?: false) && (currentItem.type == "FILE" || currentItem.type == "VIDEO")) View.VISIBLE else View.GONE
                    binding?.moreLabel?.visibility = if (currentItem.is_live == true) View.VISIBLE else View.GONE
                    binding?.overflowIcon?.visibility = if (currentItem.fixed == true) View.VISIBLE else View.GONE
                    binding?.footerCaption?.text = AppUtils.formatCount(currentItem.views_count ?: 0, true)
                    binding?.saveLabel?.text = AppUtils.formatCount(currentItem.likes_count ?: 0, true)
                    if (currentItem.has_like == true) {
                        binding?.saveIcon?.setImageResource(R.drawable.ic_nav_bm_action_heart)
                    } else {
                        binding?.saveIcon?.setImageResource(R.drawable.ic_nav_bm_action_heart_gray2)
                    }
                    binding?.titleView?.text = AppUtils.formatCount(currentItem.comments_count ?: 0, true)
                    if (currentItem.has_comment == true) {
                        binding?.imageView?.setImageResource(R.drawable.ic_nav_bm_action_comment)
                    } else {
                        binding?.imageView?.setImageResource(R.drawable.ic_nav_bm_action_comment_gray)
                    }
                    // The text field shows the prepared preview HTML, and LinkMovementMethod makes
                    // the links inside it tappable. An empty preview hides the field.
                    binding?.footerSubtitle?.visibility = if (currentItem.show_see_more == true) View.VISIBLE else View.GONE
                    if (!currentItem.desc_html_preview.isNullOrEmpty()) {
                        binding?.description?.movementMethod = LinkMovementMethod.getInstance()
                        binding?.description?.visibility = View.VISIBLE
                        binding?.description?.text = currentItem.desc_html_preview
                    } else {
                        binding?.description?.visibility = View.GONE
                    }
                    binding?.shareLabel?.visibility = if (!currentItem.appuser?.gamification?.level.isNullOrEmpty()) View.VISIBLE else View.GONE
                    binding?.shareLabel?.text = currentItem.appuser?.gamification?.level
                    binding?.starIcon?.visibility = if (!currentItem.appuser?.gamification?.level_image.isNullOrEmpty()) View.VISIBLE else View.GONE
                    binding?.starIcon?.let { imageView ->
                        AppUtils.loadImage(imageView = imageView, url = currentItem.appuser?.gamification?.level_image.toString(), scaleType = ImageView.ScaleType.FIT_CENTER)
                    }
                    // All type-dependent views are reset here for every type before the
                    // type-specific block runs, so a recycled holder does not keep views from a
                    // post of another type. TEXT posts show none of the media areas.
                    val type = currentItem.type
                    binding?.secondaryCard?.visibility = if (type != "TEXT" ) View.VISIBLE else View.GONE
                    binding?.menuIcon?.visibility = if (type == "IMAGE" || type == "FILE") View.VISIBLE else View.GONE
                    binding?.icon?.visibility = if (type == "FILE") View.VISIBLE else View.GONE
                    binding?.bottomFrame?.visibility = if (type == "VIDEO") View.VISIBLE else View.GONE
                    binding?.footerFrame?.visibility = if (type == "VIDEO") View.VISIBLE else View.GONE
                    binding?.list?.visibility = if (type == "POLL") View.VISIBLE else View.GONE
                    binding?.bottomText?.visibility = if (type == "POLL") View.VISIBLE else View.GONE
                    binding?.ratingFrame?.visibility = if (type == "POLL" && id == playbackState.expandedPostId) View.VISIBLE else View.GONE
                    binding?.footerTitle?.visibility = if (type != "POLL") View.VISIBLE else View.GONE
                    // The footer row is hidden for polls. When a host is present, it is also
                    // hidden unless the session reports anonymous mode as saved. With no host, it
                    // shows for every type except POLL.
                    binding?.footerRow?.visibility = if ((activity != null && !(activity as CommunityFragment2).sessionManager.isAnonymousModeSaved()) || type == "POLL") View.GONE else View.VISIBLE
                    binding?.bottomRow?.visibility = if (type != "POLL") View.VISIBLE else View.GONE
                    videoContainer.visibility = if (type == "VIDEO") View.VISIBLE else View.GONE
                    when (type) {
                        "POLL" -> {
                            binding?.ratingFrame?.visibility = if (id == playbackState.expandedPostId) View.VISIBLE else View.GONE
                            val poll = currentItem.poll
                            val count = poll?.votesCount
                            binding?.bottomText?.visibility = if (count != null) View.VISIBLE else View.GONE
                            if (count != null) {
                                // A vote count of 0 uses the dedicated no-votes string. Any other
                                // count goes through the plural resource, so 1 and 3 pick their
                                // own forms.
                                binding?.bottomText?.text = if(count == 0) viewHolder.itemView.context.getString(R.string.poll_no_votes)
                                else viewHolder.itemView.context.resources.getQuantityString(R.plurals.poll_votes, count, count)
                            }
                            val result = poll?.result
                            // This return leaves onBindViewHolder entirely. A poll card without
                            // poll data or id keeps the visibilities set above but gets no vote
                            // list.
                            if(poll == null || id == null) return
                            // A fresh adapter is built on every bind and given the current post,
                            // holder and this adapter, so vote callbacks always refer to the post
                            // now shown in the holder.
                            val adapter = MultiTypeAdapter(PollVoteCallback(currentItem, viewHolder, playbackState), currentItem.hasVote)
                            binding?.list?.layoutManager = LinearLayoutManager(viewHolder.itemView.context)
                            binding?.list?.adapter = adapter
                            if (result != null) {
                                // The results are copied into a new list before submitList. That
                                // way, later changes to the post's own result list do not change
                                // what the inner adapter holds.
                                adapter.submitList(arrayListOf<PollResult>().apply {
                                    addAll(result)
                                })
                            }
                        }
                        "VIDEO" -> {
                            binding?.footerThumb?.let { imageView ->
                                AppUtils.loadImage(imageView = imageView, url = currentItem.thumb.toString(), placeholder = 2131231665)
                            }
                        }
                        "IMAGE" -> {
                            // Image posts use a square frame and FIT_CENTER, so the whole picture
                            // is visible.
                            binding?.menuIcon?.scaleType = ImageView.ScaleType.FIT_CENTER
                            if(binding?.menuIcon != null) {
                                val menuLayout = binding.menuIcon.layoutParams as ConstraintLayout.LayoutParams
                                menuLayout.dimensionRatio = "1:1"
                                binding.menuIcon.layoutParams = menuLayout
                            }
                            // Zoom and drag handling is installed only when a host exists, because
                            // the gesture config needs the host's activity.
                            if (activity != null) {
                                val hostActivity = (activity as CommunityFragment2).requireActivity()
                                val config = DialogConfig(6, false)
                                config.application = hostActivity
                                val callback = ItemCallback(8, viewHolder, currentItem)
                                val imageView = requireNotNull(binding?.menuIcon) { "Target view must not be null" }
                                val touchListener = ImageZoomDragListener(config,
                                    imageView, callback)
                                imageView.setOnTouchListener(touchListener)
                            }
                            // Posting the task defers it until the view has been laid out with its
                            // new ratio.
                            binding?.menuIcon?.post(DispatchTask2(23, viewHolder, currentItem))
                        }
                        "FILE" -> {
                            binding?.menuIcon?.scaleType = ImageView.ScaleType.CENTER_CROP
                            // The touch listener is cleared because a holder that last showed an
                            // IMAGE post would otherwise keep its zoom handler.
                            binding?.menuIcon?.setOnTouchListener(null)
                            if(binding?.menuIcon != null) {
                                val menuLayout = binding.menuIcon.layoutParams as ConstraintLayout.LayoutParams
                                // Files use a 16:9 cropped preview. The secondary card is forced
                                // visible and the poll rating frame hidden, whatever the generic
                                // block above set.
                                menuLayout.dimensionRatio = "16:9"
                                binding.menuIcon.layoutParams = menuLayout
                            }
                            binding?.secondaryCard?.visibility = View.VISIBLE
                            binding?.ratingFrame?.visibility = View.GONE
                            binding?.menuIcon?.post(DispatchTask(viewHolder, 21))
                        }
                    }
                }
            }
        }
    }
}
