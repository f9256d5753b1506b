/*
 * Shows highlight items in a RecyclerView using one of two row layouts, chosen by the adapter-wide
 * viewType field rather than by item. onCreateViewHolder inflates the layout, checks its required
 * children and wraps them in a HighlightBinding inside a ConstraintHighlightHolder or
 * CoordinatorHighlightHolder. onBindViewHolder fills text, image and buttons from the Highlight at
 * that position and attaches click handlers. The window and recycle callbacks control the first
 * button's blink: attach starts it when the item asks for it, while detach and recycle stop it
 * through each holder's stopBlink.
 */
package app.highlights

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.home.HomeActionHandler
import com.garreno.app.R
import com.garreno.persistence.model.Highlight
import com.google.android.material.button.MaterialButton
import databinding.HighlightBinding
import images.loadImage

class HighlightAdapter(
    diff: DiffUtil.ItemCallback<Highlight>
): ListAdapter<Highlight, RecyclerView.ViewHolder>(diff) {

    var listener: HomeActionHandler? = null
    var listener2: HomeActionHandler? = null
    /**
     * Every position shares this value, and the default 0 matches neither layout id, so
     * onCreateViewHolder takes its else branch until the field is set.
     */
    var viewType: Int = 0

    /**
     * Ignores position, so every row reports the current value of viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Required child views are checked in order; the first missing one is reported by its resource name
        if(viewType == 2131558693){
            // This branch runs only when viewType equals the layout id it inflates; any other
            // value, the default 0 included, goes to the else branch.
            val view = LayoutInflater.from(parent.context).inflate(2131558693, parent, false)
            // Buttons are looked up as MaterialButton here, while the other layout uses
            // AppCompatButton, and HighlightBinding receives either kind.
            val firstButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362186)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362186))
            // The LinearLayout here and the ImageView below are only checked for presence and are
            // not passed to the binding.
            ViewBindings.findChildViewById<LinearLayout>(view, 2131362187)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362187))
            val image = ViewBindings.findChildViewById<ImageView>(view, 2131362188)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362188))
            ViewBindings.findChildViewById<ImageView>(view, 2131362190)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362190))
            val lastButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362191)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362191))
            val subtitle = ViewBindings.findChildViewById<TextView>(view, 2131362192)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362192))
            val title = ViewBindings.findChildViewById<TextView>(view, 2131362193)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362193))
            // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
            val binding = HighlightBinding(view as ConstraintLayout, firstButton, image, lastButton, subtitle, title)
            return ConstraintHighlightHolder(this, binding)
        } else {
            // Fallback layout for every other viewType, including 0; its root must be a
            // CoordinatorLayout for the cast below to succeed.
            val view = LayoutInflater.from(parent.context).inflate(2131558692, parent, false)
            val firstButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362186)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362186))
            ViewBindings.findChildViewById<LinearLayout>(view, 2131362187)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362187))
            val image = ViewBindings.findChildViewById<ImageView>(view, 2131362188)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362188))
            ViewBindings.findChildViewById<ImageView>(view, 2131362190)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362190))
            val lastButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362191)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362191))
            val subtitle = ViewBindings.findChildViewById<TextView>(view, 2131362192)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362192))
            val title = ViewBindings.findChildViewById<TextView>(view, 2131362193)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362193))
            val binding = HighlightBinding(view as CoordinatorLayout, firstButton, image, lastButton, subtitle, title)
            return CoordinatorHighlightHolder(this, binding)
        }
    }

    /**
     * Both branches bind the same fields and differ only in their click codes; a holder of any
     * other type is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is CoordinatorHighlightHolder -> {
                val item1 = getItem(position)
                holder.binding.apply {
                    title.text = item1.title
                    subtitle.text = item1.subtitle
                    // A null or empty subtitle is set to GONE so it takes no space; for example,
                    // "" gives GONE and "Sale" gives VISIBLE.
                    subtitle.visibility = if (item1.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
                    image.loadImage("${item1.image_mobile}", imgPlc = R.drawable.ic_no_image)

                    firstButton.text = item1.first_button?.cta_caption
                    // A button is shown only when its cta_caption has text: if first_button is
                    // null, the safe call yields null, the text is cleared and the button is GONE.
                    firstButton.visibility = if (item1.first_button?.cta_caption.isNullOrEmpty()) View.GONE else View.VISIBLE

                    lastButton.text = item1.last_button?.cta_caption
                    lastButton.visibility = if (item1.last_button?.cta_caption.isNullOrEmpty()) View.GONE else View.VISIBLE

                    // Each listener gets this holder's adapter, the bound item and a code: 0 and 1
                    // for the two buttons here, 2 and 3 in the ConstraintHighlightHolder branch,
                    // so all four cases stay distinct.
                    firstButton.setOnClickListener(
                        HighlightClickListener(holder.adapter, item1, 0)
                    )
                    lastButton.setOnClickListener(
                        HighlightClickListener(holder.adapter, item1, 1)
                    )
                }
            }
            is ConstraintHighlightHolder -> {
                val item1 = getItem(position)
                holder.binding.apply {
                    title.text = item1.title
                    subtitle.text = item1.subtitle
                    subtitle.visibility = if (item1.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
                    image.loadImage("${item1.image_mobile}", imgPlc = R.drawable.ic_no_image)

                    firstButton.text = item1.first_button?.cta_caption
                    firstButton.visibility = if (item1.first_button?.cta_caption.isNullOrEmpty()) View.GONE else View.VISIBLE

                    lastButton.text = item1.last_button?.cta_caption
                    lastButton.visibility = if (item1.last_button?.cta_caption.isNullOrEmpty()) View.GONE else View.VISIBLE

                    firstButton.setOnClickListener(
                        HighlightClickListener(holder.adapter, item1, 2)
                    )
                    lastButton.setOnClickListener(
                        HighlightClickListener(holder.adapter, item1, 3)
                    )
                }
            }
        }
    }

    /**
     * Runs each time a row enters the window, so blinking follows the item's current blink_button
     * even for a holder reused from the pool.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        when(holder){
            is CoordinatorHighlightHolder -> {
                // Only an explicit true starts blinking, and false or null stops it; the item is
                // looked up by bindingAdapterPosition at attach time.
                if(getItem(holder.bindingAdapterPosition).blink_button == true){
                    // Starting only when the animation has not started or has ended keeps a
                    // running blink from restarting at full opacity; after stopBlink cancels it,
                    // the animation counts as ended and can start again.
                    if(!holder.blinkAnimation.hasStarted() || holder.blinkAnimation.hasEnded()){
                        holder.binding.firstButton.clearAnimation()
                        holder.binding.firstButton.startAnimation(holder.blinkAnimation)
                    }
                } else {
                    CoordinatorHighlightHolder.stopBlink(holder)
                }

                // Every attach ends with all four views at full opacity, whatever alpha they held
                // before.
                holder.binding.apply {
                    title.alpha = 1.0f
                    subtitle.alpha = 1.0f
                    firstButton.alpha = 1.0f
                    lastButton.alpha = 1.0f
                }
            }

            is ConstraintHighlightHolder -> {
                if(getItem(holder.bindingAdapterPosition).blink_button == true){
                    if(!holder.blinkAnimation.hasStarted() || holder.blinkAnimation.hasEnded()){
                        holder.binding.firstButton.clearAnimation()
                        holder.binding.firstButton.startAnimation(holder.blinkAnimation)
                    }
                } else {
                    ConstraintHighlightHolder.stopBlink(holder)
                }

                holder.binding.apply {
                    title.alpha = 1.0f
                    subtitle.alpha = 1.0f
                    firstButton.alpha = 1.0f
                    lastButton.alpha = 1.0f
                }
            }
        }
    }

    /**
     * Stopping on detach keeps an off-screen row from carrying a running blink; the next attach
     * restarts it if the item still asks for one.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when(holder){
            is CoordinatorHighlightHolder -> {
                CoordinatorHighlightHolder.stopBlink(holder)
            }

            is ConstraintHighlightHolder -> {
                ConstraintHighlightHolder.stopBlink(holder)
            }
        }
    }

    /**
     * Recycling stops the blink again, so a holder taken from the pool has no running animation
     * before it is bound to another item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when(holder){
            is CoordinatorHighlightHolder -> {
                CoordinatorHighlightHolder.stopBlink(holder)
            }

            is ConstraintHighlightHolder -> {
                ConstraintHighlightHolder.stopBlink(holder)
            }
        }
    }

}
