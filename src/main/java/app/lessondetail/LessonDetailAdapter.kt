/*
 * Turns lesson detail items into rows built from one inflated layout, and binds each lesson's
 * fields, the session's flags and the adapter's favorite state to the visibility, icons, text and
 * click handlers of the row and its horizontal tab strip. onCreateViewHolder looks up the child
 * views, wraps them in two bindings and hands them to a LessonDetailViewHolder. onBindViewHolder
 * reads the item at the position and routes taps back to the fragment. Two pieces of adapter state
 * are shared across binds. ratingChanged is set by onCurrentListChanged and cleared by the next
 * authenticated bind. favoriteState is replaced through updateFavoriteState, which rebinds every
 * row.
 */
package app.lessondetail

import app.animation.FavoriteAnimationListener
import app.lessondetail.LessonRowBinding as CommentItemBinding
import app.status.LessonIcons
import app.events.CallbackRouter
import androidx.core.text.HtmlCompat
import app.lesson.diff.LessonDiffCallback
import app.session.UserSession as AccessManager
import app.session.UserSession as SessionManager
import app.ui.binding2.ScrollableTabsBinding
import app.util3.AppUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.garreno.app.R
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.persistence.model.LessonDetailItem
import com.garreno.persistence.model.ai.ActionType
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * accessManager and sessionManager are both app.session.UserSession, imported under two aliases.
 * favoriteState is mutable and is read again on every bind and on every favorite-tab tap, so taps
 * act on the current state rather than the state at bind time.
 */
class LessonDetailAdapter(
    val fragment: LessonDetailFragment,
    val accessManager: AccessManager,
    val sessionManager: SessionManager,
    var favoriteState: LessonState
) : ListAdapter<LessonDetailItem, RecyclerView.ViewHolder>(
    LessonDiffCallback()
) {
    /**
     * Set to true when a new list's first lesson has a different rating. It stays set until an
     * authenticated bind scrolls the tab strip and clears it, so a bind that skips the
     * authenticated block leaves it pending.
     */
    var ratingChanged: Boolean = false

    override fun onCurrentListChanged(previousList: MutableList<LessonDetailItem>, currentList: MutableList<LessonDetailItem>) {
        // Only the first item is compared. An empty old or new list leaves the flag as it was.
        if (!currentList.isEmpty() && !previousList.isEmpty()) {
            if (previousList.first().lesson?.rating != currentList.first().lesson?.rating) {
                ratingChanged = true
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return 0;
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView, while the
        // parent still supplies the layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.comment_item, parent, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireView(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Lookups on view search the whole row. Lookups on menuView search only inside the tab
        // strip, so menuView must be found before them.
        val avatarImage = requireView<ComposeView>(view, 2131361956)
        // The result is discarded here and at the other unassigned lookups. They only make
        // inflation fail, naming the resource, when the layout lacks that view.
        requireView<AppCompatImageView>(view, 2131362485)
        val menuView = requireView<View>(view, 2131362522)
        val tabOne = requireView<LinearLayoutCompat>(menuView, 2131362034)
        val tabTwo = requireView<LinearLayoutCompat>(menuView, 2131362036)
        val tabThree = requireView<LinearLayoutCompat>(menuView, 2131362038)
        val tabFour = requireView<LinearLayoutCompat>(menuView, 2131362039)
        val tabFive = requireView<LinearLayoutCompat>(menuView, 2131362040)
        val tabSix = requireView<LinearLayoutCompat>(menuView, 2131362042)
        val tabSeven = requireView<LinearLayoutCompat>(menuView, 2131362043)
        val animationView = requireView<LottieAnimationView>(menuView, 2131362113)
        val progressOne = requireView<ProgressBar>(menuView, 2131362256)
        val progressTwo = requireView<ProgressBar>(menuView, 2131362395)
        val iconOne = requireView<AppCompatImageView>(menuView, 2131362482)
        val iconTwo = requireView<AppCompatImageView>(menuView, 2131362483)
        val iconThree = requireView<AppCompatImageView>(menuView, 2131362485)
        requireView<AppCompatImageView>(menuView, 2131362486)
        val iconFour = requireView<AppCompatImageView>(menuView, 2131362487)
        val iconFive = requireView<AppCompatImageView>(menuView, 2131362488)
        requireView<AppCompatImageView>(menuView, 2131362489)
        requireView<LinearLayoutCompat>(menuView, 2131362562)
        val progressThree = requireView<ProgressBar>(menuView, 2131362577)
        // The strip view itself must be a HorizontalScrollView, or this cast throws. It is passed
        // twice to the binding, so the same view serves as the strip's root and as the view later
        // scrolled with fullScroll.
        val innerScroll = menuView as HorizontalScrollView
        requireView<AppCompatTextView>(menuView, 2131363194)
        val labelView = requireView<AppCompatTextView>(menuView, 2131363195)
        val menuBinding = ScrollableTabsBinding(
            innerScroll, tabOne, tabTwo, tabThree, tabFour, tabFive, tabSix, tabSeven,
            animationView, progressOne, progressTwo, iconOne, iconTwo, iconThree, iconFour, iconFive,
            progressThree, innerScroll, labelView
        )
        val titleText = requireView<TextView>(view, 2131362545)
        val thumbnailImage = requireView<TextView>(view, 2131362546)
        val descriptionText = requireView<LinearLayoutCompat>(view, 2131362575)
        val contentLayout = requireView<ComposeView>(view, 2131362931)
        val badgeText = requireView<View>(view, 2131363021)
        requireView<LinearLayout>(view, 2131363102)
        requireView<AppCompatTextView>(view, 2131363195)
        val bottomLayout = requireView<AppCompatTextView>(view, 2131363196)
        val dateText = requireView<AppCompatTextView>(view, 2131363197)
        val statusText = requireView<ImageView>(view, 2131363208)
        // The row root must be a ConstraintLayout for this cast to succeed.
        val binding = CommentItemBinding(
            view as ConstraintLayout,
            avatarImage = avatarImage,
            commentInput = menuBinding,
            titleText = titleText,
            thumbnailImage = thumbnailImage,
            descriptionText = descriptionText,
            contentLayout = contentLayout,
            badgeText = badgeText,
            bottomLayout = bottomLayout,
            dateText = dateText,
            statusText = statusText
        )
        // The holder keeps the adapter and fragment, so listeners created at bind time reach the
        // adapter's current fields and the fragment's actions through it.
        return LessonDetailViewHolder(this, fragment, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This adapter only creates LessonDetailViewHolder, so every row takes this branch.
        if (holder is LessonDetailViewHolder) {
            val item = getItem(position)
            val lesson = item.lesson
            // An item without a lesson has nothing bound, and the row keeps the values from its
            // previous bind.
            if (lesson != null) {
                val binding = holder.binding
                binding.thumbnailImage.text = lesson.name
                // Both a null and an empty description hide the Compose area below.
                val descriptionIsEmpty = lesson.description.isNullOrEmpty()
                if (!descriptionIsEmpty) {
                    binding.contentLayout.apply {
                        // A ComposeView needs a lifecycle owner in its view tree before it can
                        // compose. The lookup falls back to the item view's owner, then (row not
                        // attached yet) to the screen's view. The row holds it too: a row that its
                        // list has detached for a moment is the root its recomposer looks from.
                        val owner = findViewTreeLifecycleOwner() ?: holder.itemView.findViewTreeLifecycleOwner() ?: fragment.viewLifecycleOwner
                        holder.itemView.setViewTreeLifecycleOwner(owner)
                        setViewTreeLifecycleOwner(owner)
                        // Its saved-state owner likewise (a detached row has none: "doesn't propagate
                        // ViewTreeSavedStateRegistryOwner").
                        holder.itemView.setViewTreeSavedStateRegistryOwner(findViewTreeSavedStateRegistryOwner() ?: holder.itemView.findViewTreeSavedStateRegistryOwner() ?: fragment)
                        // Each bind replaces the composed content, so a recycled row shows the
                        // quiz of the lesson now bound.
                        setContent { QuizContent(lesson) }
                        visibility = View.VISIBLE
                    }
                } else {
                    binding.contentLayout.visibility = View.GONE
                }

                val duration = AppUtils.getLessonDurationText(lesson, holder.itemView.context)
                val typeLabel = AppUtils.getLessonTypeLabel(lesson, holder.itemView.context)
                // For example, a type label "Video" with duration "5 min" gives "Video - 5 min".
                // An empty duration gives just "Video", with no dangling separator.
                val bottomLayoutString = if (duration.isNotEmpty()) "$typeLabel - $duration" else typeLabel
                binding.titleText.text = bottomLayoutString
                binding.statusText.setImageResource(
                    LessonIcons.lessonIconRes(lesson, false)
                )
                // The rating text is hidden first and shown again only when an average exists and
                // ratings are enabled, so a recycled row never keeps an older lesson's rating. An
                // average of 4.5 is shown as "4,5".
                binding.dateText.visibility = View.GONE
                if (item.lesson?.ratingAvg != null) {
                    val rating = item.lesson?.ratingAvg
                    val adapter = holder.adapter
                    if (adapter.accessManager.isShowRatings) {
                        binding.dateText.visibility = View.VISIBLE
                        binding.dateText.text = rating.toString().replace(".", ",")
                    }
                }

                val scoreStr = lesson.scoreStr
                // Gamification counts only when configs exist and the flag is exactly true. Null
                // configs or a null flag hide the score.
                val showGamification = holder.adapter.accessManager.session.configs?.gamification == true
                if (showGamification && scoreStr != null) {
                    binding.bottomLayout.text = scoreStr
                    binding.bottomLayout.visibility = View.VISIBLE
                } else {
                    binding.bottomLayout.visibility = View.GONE
                }

                val isAuthenticated = holder.adapter.sessionManager.isAuthenticated
                val hasAttachments = !item.lesson?.attachments.isNullOrEmpty()
                val menuBinding = binding.commentInput
                // The strip shows if any one of three holds: authenticated, attachments present,
                // or a non-empty share URL. A guest whose lesson has only a share URL sees the
                // strip with the share tab. The favorite, comments and rating tabs stay hidden,
                // and canShowDownload also returns false for a guest.
                val isMenuVisible = isAuthenticated || hasAttachments || item.lesson?.shareUrl?.isNotEmpty() == true
                menuBinding.root.visibility = if (isMenuVisible) View.VISIBLE else View.GONE
                menuBinding.tabFour.visibility = if (hasAttachments) View.VISIBLE else View.GONE
                menuBinding.tabOne.visibility = if (isAuthenticated) View.VISIBLE else View.GONE
                menuBinding.tabSix.visibility = if (isAuthenticated) View.VISIBLE else View.GONE
                menuBinding.tabSeven.visibility = if (item.lesson?.shareUrl?.isNotEmpty() == true) View.VISIBLE else View.GONE
                menuBinding.tabFive.visibility = if (isAuthenticated) View.VISIBLE else View.GONE
                menuBinding.tabTwo.visibility = if (holder.adapter.canShowDownload(item)) View.VISIBLE else View.GONE

                // The finish tab's visibility, label, icon and background are set by the holder
                // from the lesson's seen flag.
                holder.bindFinishButton(item.lesson)

                if (isAuthenticated) {
                    val rating = item.lesson?.rating
                    menuBinding.iconFive.setImageResource(if (rating == null) R.drawable.ic_rating else R.drawable.ic_rating_filled)
                    // Scrolls the strip to its far end once after the first item's rating changed,
                    // then clears the flag so later binds leave the scroll position alone.
                    if (holder.adapter.ratingChanged) {
                        menuBinding.innerScroll.fullScroll(View.FOCUS_RIGHT)
                        holder.adapter.ratingChanged = false
                    }
                    // favoriteState drives three views. LOADING shows the progress bar and NORMAL
                    // shows the plain icon. FAVORITE plays the animation from frame 0, and
                    // INITIAL_FAVORITE shows the animation's last frame without playing it. Any
                    // other state hides the animation.
                    menuBinding.progressThree.visibility = if (holder.adapter.favoriteState == LessonState.LOADING) View.VISIBLE else View.GONE
                    menuBinding.iconOne.visibility = if (holder.adapter.favoriteState == LessonState.NORMAL) View.VISIBLE else View.GONE
                    val isFavorite = holder.adapter.favoriteState == LessonState.FAVORITE
                    val isInitialFavorite = holder.adapter.favoriteState == LessonState.INITIAL_FAVORITE
                    val animationView = menuBinding.animationView

                    when {
                        isFavorite -> {
                            animationView.apply {
                                visibility = View.VISIBLE
                                progress = 0f
                                addAnimatorListener(FavoriteAnimationListener(holder.adapter))
                                playAnimation()
                            }
                        }

                        isInitialFavorite -> {
                            animationView.apply {
                                visibility = View.VISIBLE
                                progress = 1f
                            }
                        }

                        else -> {
                            animationView.visibility = View.GONE
                        }
                    }

                    val annotation = item.lesson?.annotation
                    menuBinding.iconFour.setImageResource(if (annotation == null) R.drawable.ic_annotation else R.drawable.ic_annotation_filled)
                    menuBinding.tabTwo.visibility = if (holder.adapter.canShowDownload(item)) View.VISIBLE else View.GONE
                    // The progress bar and the download icon are complementary. A download status
                    // of 0 or 1 shows the progress bar, and any other status or no download item
                    // shows the icon.
                    menuBinding.progressOne.visibility = if (LessonDetailViewHolder.isDownloadingOrQueued(item)) View.VISIBLE else View.GONE
                    menuBinding.iconTwo.visibility = if (!LessonDetailViewHolder.isDownloadingOrQueued(item)) View.VISIBLE else View.GONE
                }

                // A null next_lesson_id maps to -1, and any value of 0 or less hides the button.
                // For example, 12 shows it for an authenticated user, while null or 0 hides it.
                binding.descriptionText.visibility = if ((lesson.next_lesson_id ?: -1) > 0 && holder.adapter.sessionManager.isAuthenticated) View.VISIBLE else View.GONE
                binding.descriptionText.setOnClickListener {
                    // Clicks arrive only while the button is visible, which requires a positive
                    // next_lesson_id. The next lesson is requested with the pending flag set, so
                    // its answer (LessonDetailObserver2 kind 7) opens it directly.
                    val fragment = holder.adapter.fragment
                    fragment.hasPendingSeenUpdate = true
                    fragment.lessonViewModel.nextLessonId.value = lesson.next_lesson_id!!
                }
                menuBinding.tabTwo.setOnClickListener {
                    when {
                        // The storage check comes first. Without storage left, an admin gets
                        // deleteAll with an empty list, and any other user still goes to download.
                        holder.adapter.accessManager.isDownloadStorageLeft -> DownloadUtil.download(holder.adapter.fragment, item)
                        holder.adapter.accessManager.isUserAdmin -> DownloadUtil.deleteAll(holder.adapter.fragment, listOf())
                        else -> DownloadUtil.download(holder.adapter.fragment, item)
                    }
                }
                menuBinding.tabFive.setOnClickListener {
                    holder.adapter.fragment.onRating()
                }
                menuBinding.tabThree.setOnClickListener {
                    // The branch uses lesson_seen as it was when the row was bound. A later change
                    // to the flag takes effect only after the row is bound again.
                    if (lesson.lesson_seen == true) {
                        holder.adapter.fragment.setLessonSeenOff()
                    } else {
                        holder.adapter.fragment.setLessonSeenOn()
                    }
                }
                menuBinding.tabOne.setOnClickListener {
                    // Both favorite states count as favorite here, so LOADING and NORMAL lead to
                    // addFavorite.
                    if (holder.adapter.favoriteState == LessonState.FAVORITE || holder.adapter.favoriteState == LessonState.INITIAL_FAVORITE) {
                        holder.adapter.fragment.removeFavorite()
                    } else {
                        holder.adapter.fragment.addFavorite()
                    }
                }

                menuBinding.tabFour.setOnClickListener(ClickHandler(holder, 0))
                // This view is looked up by id on every bind, and its visibility follows
                // hasAttachments in the same way as tabFour.
                holder.itemView.findViewById<View>(R.id.lesson_tab_attachments).apply {
                    visibility = if (hasAttachments) View.VISIBLE else View.GONE
                    setOnClickListener(LessonDetailClickListener(item.lesson, holder, 1))
                }

                menuBinding.tabSix.setOnClickListener {
                    holder.adapter.fragment.onShowComments()
                }
                menuBinding.tabSeven.setOnClickListener {
                    ContextCompat.startActivity(
                        holder.itemView.context,
                        Intent.createChooser(
                            Intent(Intent.ACTION_SEND).apply {
                                // The share URL is passed through HTML parsing so entities and
                                // markup become plain text. A null URL becomes an empty string.
                                putExtra(Intent.EXTRA_TEXT, HtmlCompat.fromHtml(item.lesson?.shareUrl.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString())
                                type = "text/plain"
                            }, null
                        ),
                        null
                    )
                }
                val aiActions = lesson.aiActions
                if (!aiActions.isNullOrEmpty()) {
                    // Only actions whose actionType matches one of the ActionType entries are
                    // passed on to the row.
                    val validActions = aiActions.filter { it.actionType in ActionType.entries.toTypedArray() }
                    binding.avatarImage.apply {
                        setViewTreeLifecycleOwner(findViewTreeLifecycleOwner() ?: holder.itemView.findViewTreeLifecycleOwner())
                        visibility = View.VISIBLE
                        setContent { AiActionsRow(validActions, lesson, CallbackRouter(holder, 23)) }
                    }
                }
            }
        }
    }

    /**
     * Returns false when there is no lesson, the session is not authenticated, or the lesson is a
     * quiz. Otherwise && binds tighter than ||, so a download status of 1 or 0 returns true even
     * without hasDownload. For example, status 1 gives true; hasDownload with no download item,
     * status -1 or status 5 gives true; hasDownload with status 2 gives false.
     */
    fun canShowDownload(item: LessonDetailItem) : Boolean {
        val lesson = item.lesson
        return if (lesson != null && sessionManager.isAuthenticated && !lesson.isQuiz()) {
            val downloadItem = item.downloadItem
            lesson.hasDownload() &&
                    (downloadItem == null || downloadItem.download_status == -1 || downloadItem.download_status == 5) ||
                    downloadItem != null && downloadItem.download_status == 1 ||
                    downloadItem != null && downloadItem.download_status == 0
        } else {
            false
        }
    }

    /**
     * Favorite state lives on the adapter, not in the items, so the diff callback cannot see it
     * changing. Every row is rebound to pick it up.
     */
    fun updateFavoriteState(newFavoriteState: LessonState) {
        this.favoriteState = newFavoriteState
        this.notifyDataSetChanged()
    }
}
