/*
 * A function object whose kind, fixed at construction, decides what to do with the one argument it
 * is given. Kinds 0 and 1 pass a Highlight's first or last button action to the main fragment.
 * Kind 2 cross-fades a new background drawable in through the fragment's view transitioner, kind 3
 * sets the back-press callback and restarts category loading, and any other kind reloads the
 * fragment. Each kind casts the argument to the type it expects, so a mismatched argument throws
 * ClassCastException.
 */
package app.home

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.persistence.model.Highlight
import com.garreno.persistence.model.HomeTag
import kotlinx.coroutines.launch
import app.util3.AppUtils.dpToPx
import utils.shouldShowOverlay
import views.AnimationHolder
import views.TransitionListener

class HomeActionHandler(val fragment: HomeFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg1: Any?) {
        when(kind){
            0 -> {
                val highlight = arg1 as Highlight
                // A null action, or a null mainFragment, makes this kind do nothing.
                highlight.first_button_action?.let {
                    fragment.mainFragment?.handleAction(it)
                }
            }
            1 -> {
                val highlight = arg1 as Highlight
                highlight.last_button_action?.let {
                    fragment.mainFragment?.handleAction(it)
                }
            }
            2 -> {
                // A null drawable is accepted: the new view then shows no image but still goes
                // through the fade.
                val drawable = arg1 as Drawable?
                val fadeIn = ObjectAnimator()
                fadeIn.setProperty(View.ALPHA)
                fadeIn.setFloatValues(1f)
                fadeIn.duration = 500

                val fadeOut  = ObjectAnimator()
                fadeOut.setProperty(View.ALPHA)
                fadeOut.setFloatValues(0f)
                fadeOut.duration = 800

                val transitioner = fragment.viewTransitioner
                // With no transitioner the drawable is dropped and pendingBackground stays as it
                // was.
                if (transitioner != null) {
                    val context = fragment.requireContext()
                    // Builds a full-size background image when the pool has no view to reuse
                    val createView: () -> View = {
                        ImageView(context).apply {
                            scaleType = ImageView.ScaleType.CENTER_CROP
                            layoutParams = ViewGroup.LayoutParams(-1, -1)
                        }
                    }
                    // A pooled view is reused when one is available; it is cast to ImageView, so
                    // the pool may hold only image views.
                    val view = transitioner.viewPool.acquire() ?: createView()
                    val imageView = view as ImageView
                    // Starting at alpha 0 makes the fade-in run from fully transparent to 1 over
                    // 500 ms.
                    imageView.alpha = 0f
                    imageView.setImageDrawable(drawable)
                    fragment.viewModel.pendingBackground = null
                    fadeIn.addListener(TransitionListener(createView, transitioner))
                    val holder = AnimationHolder()
                    holder.show = fadeIn
                    holder.hide = fadeOut
                    // The show and hide animators are kept in the view's tag so that the next call
                    // can cancel this fade-in and run this view's fade-out.
                    view.tag = holder

                    // The shown view becomes previousView. Its unfinished fade-in is cancelled and
                    // its 800 ms fade-out starts. Its tag must hold an AnimationHolder or the cast
                    // throws.
                    val current = transitioner.currentView
                    if (current != null) {
                        transitioner.previousView = current
                        val animations = current.tag as AnimationHolder
                        animations.show.cancel()
                        val hide = animations.hide
                        hide.setTarget(transitioner.previousView)
                        hide.addListener(TransitionListener(transitioner))
                        hide.start()
                    }
                    transitioner.currentView = view
                    val container = transitioner.container
                    // Index 0 places the new background below every existing child, so the
                    // fading-out view stays above it until it is gone.
                    container.addView(view, 0)

                    // The overlay image is added once on top of the background images
                    val overlayId = transitioner.overlayId
                    if (container.findViewById<ImageView>(overlayId) == null) {
                        val overlay = ImageView(view.context)
                        overlay.id = overlayId
                        overlay.layoutParams = ViewGroup.LayoutParams(-1, -1)
                        val scaleType = ImageView.ScaleType.FIT_XY
                        overlay.scaleType = scaleType
                        overlay.adjustViewBounds = false
                        val width = container.width
                        // The overlay load is sized to the container's current size, less 80 dp of
                        // height. If dpToPx(80) returns 240, a 1080 by 1920 container requests
                        // 1080 by 1680.
                        val height = container.height - dpToPx(80)
                        // The overlay view is added even when this check fails; only the image
                        // load is skipped. Disk caching is off for that load.
                        if (shouldShowOverlay(overlay.context)) {
                            val request = Glide.with(overlay.context).load(2131231641).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE)
                            request.override(width, height)
                            when (scaleType) {
                                ImageView.ScaleType.CENTER_CROP -> request.transform(CenterCrop())
                                ImageView.ScaleType.FIT_CENTER -> request.transform(FitCenter())
                                else -> {}
                            }
                            request.into(overlay)
                        }
                        // Added without an index, the overlay sits above the backgrounds, and
                        // later backgrounds go in at index 0 beneath it.
                        container.addView(overlay)
                    }
                    fadeIn.setTarget(view)
                    fadeIn.start()
                }
            }
            3 -> {
                // The back-press callback is enabled only while a tag is set.
                val tag = arg1 as HomeTag?
                fragment.backPressedCallback.isEnabled = tag != null
                val home = fragment.viewModel.home
                // Any running load is cancelled first so only one sync runs at a time. The sync
                // takes the view model's home, not the tag.
                fragment.loadJob?.cancel()
                fragment.loadJob = fragment.lifecycleScope.launch {
                    HomeCategorySync(fragment, home).run()
                }
            }
            else -> {
                // Every kind above 3, and every negative kind, ends up here.
                fragment.reload()
            }
        }
    }

}
