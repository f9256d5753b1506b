/*
 * Turns one module's lessons into RecyclerView rows that show the name, thumbnail, subtitle,
 * rating, watch progress and download state. onCreateViewHolder inflates a single row layout,
 * passes each child id to l.i, null-checks every cast result and packs the results into a
 * LessonItemBinding held by an ItemViewHolder. onBindViewHolder reads the lesson at the position
 * and finds its entry in the fragment view model's downloads. It then sets visibility, text,
 * colours and click listeners on every child. The public fields are shared state: the caller fills
 * them through the secondary constructor or by assignment, and they must be in place before rows
 * are bound.
 */
package app.productdetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.LessonItemBinding
import app.diff.ClickDispatcher
import app.community.postdetail.ViewClickListener2 as ViewClickListener
import app.session.AppFeatures
import app.session.UserSession
import app.util3.AppUtils
import app.util.lessonExtraInfo
import app.util.lessonSubtitle
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Module
import com.garreno.persistence.model.Product
import com.google.android.material.card.MaterialCardView
import app.status.LessonIcons as AlphaModifiers
import androidx.core.content.ContextCompat
import org.slf4j.helpers.l

class LessonListAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows come from this list. While it is null the adapter reports zero items, and bind leaves
     * rows untouched.
     */
    var lessons: ArrayList<Lesson>? = null
    /**
     * Compared with each lesson id during bind, so the lesson with an equal id shows the selected
     * indicator. A change only shows on rows that are bound again.
     */
    var selectedLessonId: Int? = null
    var product: Product? = null
    var module: Module? = null
    /**
     * Read through the holder during bind and force-unwrapped there, so it must be set before the
     * first row is bound. It supplies the download-enabled and rating-enabled switches.
     */
    var downloadPolicy: AppFeatures? = null
    /**
     * Used only to reach viewModel.downloads. If it is null, no download entry is found and rows
     * are drawn as if nothing had been downloaded.
     */
    var fragment: ProductDetailFragment? = null

    /**
     * The product screen builds one adapter per open module. The context and the session are
     * not kept: rows read their context from the views and downloads through the fragment.
     */
    constructor(
        context: Context,
        lessons: ArrayList<Lesson>?,
        fragment: ProductDetailFragment,
        product: Product,
        module: Module,
        session: UserSession,
        downloadPolicy: AppFeatures
    ) : this() {
        this.lessons = lessons
        this.fragment = fragment
        this.product = product
        this.module = module
        this.downloadPolicy = downloadPolicy
    }

    override fun getItemCount(): Int {
        // A null list counts as empty rather than failing.
        return if (lessons != null) lessons!!.size else 0
    }

    override fun getItemId(position: Int): Long {
        // Stable id is 2000 plus the lesson id, with a null id counted as 0. For example, lesson 5
        // gives 2005 and a lesson without an id gives 2000.
        var id = 0
        if (lessons != null) {
            val lesson = lessons!![position]
            if (lesson != null) {
                id = lesson.id ?: 0
            }
        }
        return (2000 + id).toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Every row has the same type, and the value is the same number that onCreateViewHolder
        // inflates as its layout, so viewType is never consulted there.
        return 2131558704
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558704, parent, false)
        // missingId always holds the id of the lookup being tried, so when a cast result is null
        // the exception below names exactly that id. Each deeper level only runs if every earlier
        // child was non-null.
        var missingId = 2131362220
        val downloadedIcon = l.i(view, 2131362220) as ImageView?
        if (downloadedIcon != null) {
            missingId = 2131362254
            val downloadButton = l.i(view, 2131362254) as ImageView?
            if (downloadButton != null) {
                missingId = 2131362255
                val downloadContainer = l.i(view, 2131362255) as FrameLayout?
                if (downloadContainer != null) {
                    missingId = 2131362256
                    val downloadProgress = l.i(view, 2131362256) as ProgressBar?
                    if (downloadProgress != null) {
                        missingId = 2131362472
                        val thumbnailCard = l.i(view, 2131362472) as MaterialCardView?
                        if (thumbnailCard != null) {
                            missingId = 2131362523
                            val selectedIndicator = l.i(view, 2131362523) as FrameLayout?
                            if (selectedIndicator != null) {
                                missingId = 2131362544
                                val thumbnail = l.i(view, 2131362544) as ImageView?
                                if (thumbnail != null) {
                                    missingId = 2131362545
                                    val infoText = l.i(view, 2131362545) as TextView?
                                    if (infoText != null) {
                                        missingId = 2131362546
                                        val nameText = l.i(view, 2131362546) as TextView?
                                        if (nameText != null) {
                                            missingId = 2131362906
                                            val seenProgress = l.i(view, 2131362906) as ProgressBar?
                                            if (seenProgress != null) {
                                                missingId = 2131362963
                                                if ((l.i(view, 2131362963) as FrameLayout?) != null) {
                                                    missingId = 2131363021
                                                    val divider = l.i<View>(view, 2131363021)
                                                    if (divider != null) {
                                                        missingId = 2131363083
                                                        val actionIcon = l.i(view, 2131363083) as ImageView?
                                                        if (actionIcon != null) {
                                                            missingId = 2131363102
                                                            if ((l.i(view, 2131363102) as LinearLayout?) != null) {
                                                                missingId = 2131363197
                                                                val ratingText = l.i(view, 2131363197) as AppCompatTextView?
                                                                if (ratingText != null) {
                                                                    missingId = 2131363208
                                                                    val typeIcon = l.i(view, 2131363208) as ImageView?
                                                                    if (typeIcon != null) {
                                                                        // The root must be a ConstraintLayout; any other
                                                                        // root type fails this cast instead of reaching the
                                                                        // null-check path.
                                                                        val root = view as ConstraintLayout
                                                                        val binding = LessonItemBinding()
                                                                        binding.root = root
                                                                        binding.downloadedIcon = downloadedIcon
                                                                        binding.downloadButton = downloadButton
                                                                        binding.downloadContainer = downloadContainer
                                                                        binding.downloadProgress = downloadProgress
                                                                        binding.thumbnailCard = thumbnailCard
                                                                        binding.selectedIndicator = selectedIndicator
                                                                        binding.thumbnail = thumbnail
                                                                        binding.infoText = infoText
                                                                        binding.nameText = nameText
                                                                        binding.seenProgress = seenProgress
                                                                        binding.divider = divider
                                                                        binding.actionIcon = actionIcon
                                                                        binding.ratingText = ratingText
                                                                        binding.typeIcon = typeIcon
                                                                        // The holder receives this adapter together with the
                                                                        // binding, and bind later reads lessons and
                                                                        // downloadPolicy back through the holder's parent.
                                                                        return ItemViewHolder(this, binding)
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the cast results above was null. getResourceName turns the
        // recorded id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemViewHolder
        // A null list yields a null lesson, which makes the whole bind below a no-op.
        val lesson: Lesson? = lessons?.get(position)
        val fragment = fragment
        // Download entry of this lesson, if any
        val item: DownloadItem? = if (fragment != null && lesson != null) {
            // Takes the first download entry whose lesson_id matches. It is null when the
            // fragment, its downloads list or a matching entry is absent, and null is treated like
            // a not-yet-downloaded lesson.
            fragment.viewModel.downloads?.firstOrNull { it.lesson_id == lesson.id }
        } else {
            null
        }
        if (lesson != null) {
            val binding = itemHolder.binding
            val root = binding.root as ConstraintLayout
            // The row root is tagged with its current adapter position.
            root.tag = itemHolder.bindingAdapterPosition
            val holderPosition = itemHolder.bindingAdapterPosition
            val adapter = itemHolder.parent
            val adapterLessons = adapter.lessons
            // Every row except the last gets the first background and the last row gets the
            // second. With 3 lessons, positions 0 and 1 take the first and position 2 the other.
            // On the next line the divider appears from the second row onward, so there is never
            // one above the first row.
            root.setBackgroundResource(
                if (holderPosition < (adapterLessons?.size ?: 0) - 1) 2131231154 else 2131231153
            )
            (binding.divider as View).visibility = if (itemHolder.bindingAdapterPosition > 0) View.VISIBLE else View.GONE
            val nameText = binding.nameText as TextView
            nameText.text = lesson.name
            val thumb = lesson.thumb
            val thumbnailCard = binding.thumbnailCard as MaterialCardView
            // A null or empty thumb hides the whole card. Setting it back to VISIBLE in the other
            // branch is needed because recycled rows may carry a hidden card.
            if (!thumb.isNullOrEmpty()) {
                thumbnailCard.visibility = View.VISIBLE
                AppUtils.loadImage(binding.thumbnail as ImageView, lesson.thumb.toString(), placeholder = 2131231657)
            } else {
                thumbnailCard.visibility = View.GONE
            }
            // Name, info and rating colours all switch on isWaiting(), so a waiting lesson's texts
            // share one colour.
            nameText.setTextColor(ContextCompat.getColor(root.context, if (lesson.isWaiting()) 2131100106 else 2131100563))
            val actionIcon = binding.actionIcon as ImageView
            actionIcon.visibility = if (AlphaModifiers.hasActionIcon(lesson)) View.VISIBLE else View.GONE
            val action = lesson.action
            // The action icon's visibility comes from hasActionIcon, while its image depends only
            // on whether the action type is exactly "WAITING".
            actionIcon.setImageResource(if (action?.type == "WAITING") 2131230959 else 2131230979)
            val hasDownload = lesson.hasDownload()
            // Throws if downloadPolicy was never assigned.
            val downloadPolicy = adapter.downloadPolicy!!
            (binding.downloadContainer as FrameLayout).visibility = if (hasDownload) View.VISIBLE else View.GONE
            // The button shows only if downloads are enabled and the lesson is not a quiz. Then no
            // entry or status -1 makes it VISIBLE, status 0 or 1 makes it INVISIBLE so it keeps
            // its space, and any other status makes it GONE.
            val downloadButtonVisibility = if (downloadPolicy.settings.isDownloadEnabled() && !lesson.isQuiz()) {
                if (item == null || item.download_status == -1) {
                    View.VISIBLE
                } else if (item.download_status == 1 || item.download_status == 0) {
                    View.INVISIBLE
                } else {
                    View.GONE
                }
            } else {
                View.GONE
            }
            val downloadButton = binding.downloadButton as ImageView
            // The progress bar below shows for exactly the statuses that made the button INVISIBLE
            // (0 and 1), so the two occupy the same state in turn.
            downloadButton.visibility = downloadButtonVisibility
            (binding.downloadProgress as ProgressBar).visibility =
                if (item != null && (item.download_status == 1 || item.download_status == 0)) View.VISIBLE else View.GONE
            val downloadedIcon = binding.downloadedIcon as ImageView
            // The downloaded icon shows only for status 3. Its listener receives the item, which
            // is non-null whenever the icon is visible.
            downloadedIcon.visibility = if (item != null && item.download_status == 3) View.VISIBLE else View.GONE
            val typeAction = lesson.action
            (binding.typeIcon as ImageView).setImageResource(
                AlphaModifiers.lessonIconRes(lesson, typeAction?.type == "WAITING")
            )
            val itemView = itemHolder.itemView
            val extraInfo = lessonExtraInfo(lesson, itemView.context)
            // The extra info is appended after " - " only when it is non-empty. For example,
            // "Video" with "12 min" becomes "Video - 12 min", while an empty extra leaves "Video"
            // alone.
            var info = lessonSubtitle(lesson, itemView.context)
            if (extraInfo.length > 0) {
                info = info + " - " + extraInfo
            }
            val ratingAvg = lesson.ratingAvg
            val ratingText = binding.ratingText as AppCompatTextView
            // The rating shows only when the lesson has an average and ratings are enabled in
            // downloadPolicy; otherwise the view is hidden, so stale values from a recycled row
            // are not kept.
            if (ratingAvg != null && downloadPolicy.isRatingEnabled()) {
                ratingText.visibility = View.VISIBLE
                // Every dot in the number's text becomes a comma, so 4.5 is shown as "4,5".
                ratingText.text = ratingAvg.toString().replace(".", ",", false)
                ratingText.setCompoundDrawablesWithIntrinsicBounds(if (lesson.isWaiting()) 2131231589 else 2131231588, 0, 0, 0)
                ratingText.setTextColor(ContextCompat.getColor(root.context, if (lesson.isWaiting()) 2131100106 else 2131099686))
            } else {
                ratingText.visibility = View.GONE
            }
            val infoText = binding.infoText as TextView
            infoText.text = info
            infoText.setTextColor(ContextCompat.getColor(root.context, if (lesson.isWaiting()) 2131100106 else 2131099686))
            // A null percent counts as 0, which hides the bar. For example, 40 shows the bar at
            // progress 40.
            val percentSeen = lesson.percent_seen ?: 0
            val seenProgress = binding.seenProgress as ProgressBar
            seenProgress.visibility = if (percentSeen > 0) View.VISIBLE else View.GONE
            seenProgress.progress = percentSeen
            // Listeners are rebuilt on every bind so they capture the lesson now at this position
            // rather than one from a recycled row. The download button's listener also gets the
            // holder.
            root.setOnClickListener(ClickDispatcher(17, adapter, lesson))
            downloadButton.setOnClickListener(ViewClickListener(itemHolder, adapter, lesson, 3))
            // After this, the selected indicator is shown only when the lesson id equals
            // adapter.selectedLessonId and is hidden for every other row.
            downloadedIcon.setOnClickListener(ClickDispatcher(18, item, adapter))
            (binding.selectedIndicator as FrameLayout).visibility =
                if (lesson.id != adapter.selectedLessonId) View.GONE else View.VISIBLE
        }
    }
}
