/*
 * Displays either lesson cards or product cards in a RecyclerView. The kind is fixed for the
 * adapter's life by which public constructor built it: mode 0 for lessons, 1 for products. Every
 * override branches on mode, so all submitted items must be Lesson in mode 0 or Product in mode 1,
 * or the casts throw ClassCastException. onCreateViewHolder inflates the card layout and checks
 * its required views. onBindViewHolder then fills text, colours and indicators, sizes the card
 * from gridSize divided by a float resource, and posts the image load, while card clicks go to the
 * listener carried by the holder.
 */
package app.home

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.LessonCardBinding
import app.nav.fn.InfoPanelBinding as ProductCardBinding
import app.diff.ItemDiffCallback
import app.status.hasStatusIcon
import app.status.statusIconRes
import app.util3.AppUtils
import com.garreno.app.R
import app.util3.AppUtils.dpToPx
import app.util.lessonExtraInfo
import app.util.lessonSubtitle
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Product
import com.google.android.material.card.MaterialCardView
import kotlin.math.roundToInt

/**
 * listener is stored as Any? and cast to LessonClickListener or ProductClickListener when a holder
 * is created; keeping this constructor private means a mode can only be paired with its matching
 * listener type through the two constructors below.
 */
class ContentAdapter private constructor(
    val mode: Int,
    val listener: Any?,
    val gridSize: Int,
    diffCallback: ItemDiffCallback
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Product mode; the listener may be null, and a null listener leaves the lock icon hidden for
     * every product.
     */
    constructor(listener: ProductClickListener?, gridSize: Int) :
            this(1, listener, gridSize, ItemDiffCallback(19))

    /**
     * Lesson mode, with its own argument to ItemDiffCallback.
     */
    constructor(listener: LessonClickListener?, gridSize: Int) :
            this(0, listener, gridSize, ItemDiffCallback(17))

    /**
     * Offsets the item id by 4000 for lessons and 3000 for products, so lesson id 12 gives 4012
     * and product id 12 gives 3012; a null id counts as 0, giving 4000 or 3000.
     */
    override fun getItemId(position: Int) =
        if (mode == 0)
            (((currentList[position] as Lesson).id ?: 0) + 4000).toLong()
        else (((currentList[position] as Product).id ?: 0) + 3000).toLong()

    /**
     * One view type per mode, the same value each branch of onCreateViewHolder passes to inflate;
     * viewType itself is never read there, since creation also branches on mode.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mode == 0) 2131558696 else 2131558718
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mode == 0) {
            // The holder type check skips binding without error if a holder of the other kind
            // arrives.
            if (holder is LessonViewHolder) {
                val lesson = getItem(position) as Lesson
                val binding = holder.binding
                (binding.rootLayout as ConstraintLayout).setOnClickListener { (holder.listener as LessonClickListener).onLessonClick(lesson) }
                val itemView = holder.itemView
                // Width is gridSize divided by a float resource, then capped at 280 dp: for
                // example gridSize 1000 over 2.5 gives 400 px, and the smaller of 400 and
                // dpToPx(280) is used.
                val itemWidth = holder.owner.gridSize /
                        ResourcesCompat.getFloat(itemView.context.resources, 2131165336)
                val cardView = binding.cardView as MaterialCardView
                val params = cardView.layoutParams as ConstraintLayout.LayoutParams
                // Max height and height are reset on every bind so nothing from a previous bind
                // survives on a recycled card; 0 for matchConstraintMaxHeight leaves the height
                // without a maximum.
                params.matchConstraintMaxHeight = 0
                params.height = dpToPx(0)
                params.width = Integer.min(itemWidth.roundToInt(), dpToPx(280))
                cardView.layoutParams = params
                // Posting runs the image load on a later pass of the main thread's queue, after
                // this bind has set the new layout params; the placeholder shows until the
                // thumbnail arrives.
                cardView.post { AppUtils.loadImage(binding.thumbnail as ImageView, lesson.thumb.toString(), placeholder = R.drawable.placeholder_lesson_thumb) }
                val nameView = binding.nameView as TextView
                nameView.text = lesson.name
                val extraInfo = lessonExtraInfo(lesson, itemView.context)
                val subtitle = lessonSubtitle(lesson, itemView.context)
                // Subtitle and extra info are joined with " - " only when extra info is non-empty,
                // so "Week 2" and "10 min" become "Week 2 - 10 min", while an empty extra info
                // leaves just "Week 2".
                val infoText = if (extraInfo.length > 0) subtitle + " - " + extraInfo else subtitle
                val infoView = binding.infoView as TextView
                infoView.text = infoText
                val rootLayout = binding.rootLayout as ConstraintLayout
                // Name and info colours both switch on isWaiting(), with the same colour resource
                // used for the waiting state of each view.
                nameView.setTextColor(
                    ContextCompat.getColor(rootLayout.context, if (lesson.isWaiting()) 2131100106 else 2131100563)
                )
                infoView.setTextColor(
                    ContextCompat.getColor(rootLayout.context, if (!lesson.isWaiting()) 2131099686 else 2131100106)
                )
                // A null percent counts as 0; the bar is shown only above 0, so 35 shows a bar
                // filled to 35 and 0 hides it.
                val percentSeen = lesson.percent_seen ?: 0
                val progressBar = binding.progressBar as ProgressBar
                progressBar.visibility = if (percentSeen > 0) View.VISIBLE else View.GONE
                progressBar.progress = percentSeen
                val statusIcon = binding.statusIcon as ImageView
                // The icon image is set even when the icon is hidden, so statusIconRes runs for
                // every lesson; the seen icon after it shows only when lesson_seen is exactly
                // true, so null hides it.
                statusIcon.visibility = if (hasStatusIcon(lesson)) View.VISIBLE else View.GONE
                statusIcon.setImageResource(statusIconRes(lesson))
                (binding.seenIcon as ImageView).visibility =
                    if (lesson.lesson_seen != true) View.GONE else View.VISIBLE
            }
        } else {
            if (holder is ProductViewHolder) {
                val product = getItem(position) as Product
                // As with lessons, the card click captures the product bound here.
                val binding = holder.binding
                (binding.cardView as MaterialCardView).setOnClickListener { (holder.listener as ProductClickListener).onProductClick(product) }
                val lockIcon = binding.lockIcon as ImageView
                // The lock shows only for products without access that have an access label.
                val lockVisibility: Int
                if (product.can_access != true) {
                    // With a null listener the label is null, so the lock stays hidden; an empty
                    // label hides it too.
                    val label = (holder.listener as ProductClickListener?)?.noAccessImage()
                    lockVisibility = if (label != null && label.length != 0) View.VISIBLE else View.GONE
                } else {
                    lockVisibility = View.GONE
                }
                lockIcon.visibility = lockVisibility
                // Same width rule as lesson cards, but divided by a different float resource.
                val itemWidth = holder.owner.gridSize /
                        ResourcesCompat.getFloat(holder.itemView.context.resources, 2131165335)
                val cardView = binding.cardView as MaterialCardView
                val params = cardView.layoutParams as ConstraintLayout.LayoutParams
                val context = (binding.rootLayout as ConstraintLayout).context
                val value = TypedValue()
                // Passing true follows resource references to the final value, which must be a
                // string, since the non-null assertion below throws otherwise.
                context.resources.getValue(2131166208, value, true)
                val ratio = value.string!!
                // The resource holds a "width:height" ratio; taller than wide gets a narrower card.
                val parts = ratio.split(":")
                // Worked cases: "3:4" has height 4 greater than width 3, so the card is capped at
                // 160 dp wide and 250 dp tall. "16:9" or "1:1" takes the wide branch, capped at
                // 280 dp. A part that is not a number counts as 0, so "3:x" is wide, and a value
                // without a colon also falls to the wide settings.
                if (parts.size > 1) {
                    val ratioHeight = parts[1].toIntOrNull() ?: 0
                    if (ratioHeight > (parts[0].toIntOrNull() ?: 0)) {
                        params.height = dpToPx(0)
                        params.width = Integer.min(itemWidth.roundToInt(), dpToPx(160))
                        params.matchConstraintMaxHeight = dpToPx(250)
                    } else {
                        // The max height is reset here because a recycled card may still carry the
                        // 250 dp limit from the tall branch.
                        params.matchConstraintMaxHeight = 0
                        params.height = dpToPx(0)
                        params.width = Integer.min(itemWidth.roundToInt(), dpToPx(280))
                    }
                } else {
                    params.matchConstraintMaxHeight = 0
                    params.height = dpToPx(0)
                    params.width = Integer.min(itemWidth.roundToInt(), dpToPx(280))
                }
                cardView.layoutParams = params
                // Uses image when it is non-null, otherwise thumb.
                cardView.post { AppUtils.loadImage(binding.second as ImageView, (product.image ?: product.thumb).toString(), placeholder = R.drawable.placeholder_lesson_thumb) }
            }
        }
    }

    /**
     * missingId is set to each id just before its lookup. If any lookup yields null, the nested
     * checks fall through and the exception names that first missing id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (mode == 0) {
            val view = LayoutInflater.from(parent.context).inflate(2131558696, parent, false)
            var missingId = 2131362065
            val cardView = org.slf4j.helpers.l.i(view, 2131362065) as MaterialCardView?
            if (cardView != null) {
                missingId = 2131362115
                val firstImage = org.slf4j.helpers.l.i(view, 2131362115) as ImageView?
                if (firstImage != null) {
                    missingId = 2131362481
                    val secondImage = org.slf4j.helpers.l.i(view, 2131362481) as ImageView?
                    if (secondImage != null) {
                        missingId = 2131362906
                        val progressBar = org.slf4j.helpers.l.i(view, 2131362906) as ProgressBar?
                        if (progressBar != null) {
                            missingId = 2131363083
                            val thirdImage = org.slf4j.helpers.l.i(view, 2131363083) as ImageView?
                            if (thirdImage != null) {
                                missingId = 2131363101
                                val firstText = org.slf4j.helpers.l.i(view, 2131363101) as TextView?
                                if (firstText != null) {
                                    missingId = 2131363102
                                    // This view is checked but not passed to the binding, so its
                                    // absence still aborts holder creation.
                                    if ((org.slf4j.helpers.l.i(view, 2131363102) as LinearLayoutCompat?) != null) {
                                        missingId = 2131363162
                                        val secondText = org.slf4j.helpers.l.i(view, 2131363162) as TextView?
                                        if (secondText != null) {
                                            val binding = LessonCardBinding(
                                                view as ConstraintLayout, cardView, firstImage, secondImage,
                                                progressBar, thirdImage, firstText, secondText, 4
                                            )
                                            // The holder keeps this adapter as owner, which is how
                                            // binding reads gridSize.
                                            return LessonViewHolder(this, listener as LessonClickListener?, binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName turns the id into its package:type/name form for the message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else {
            // Product cards require three views, checked with the same missingId chain.
            val view = LayoutInflater.from(parent.context).inflate(2131558718, parent, false)
            var missingId = 2131362065
            val cardView = org.slf4j.helpers.l.i(view, 2131362065) as MaterialCardView?
            if (cardView != null) {
                missingId = 2131362481
                val firstImage = org.slf4j.helpers.l.i(view, 2131362481) as ImageView?
                if (firstImage != null) {
                    missingId = 2131362784
                    val secondImage = org.slf4j.helpers.l.i(view, 2131362784) as ImageView?
                    if (secondImage != null) {
                        val binding = ProductCardBinding(view as ConstraintLayout, cardView, firstImage, secondImage, 18)
                        return ProductViewHolder(this, listener as ProductClickListener?, binding)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
