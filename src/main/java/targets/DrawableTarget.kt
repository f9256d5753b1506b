package targets

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide target that hands the loaded drawable to [onLoaded]; [kind] tells the callers' targets
 * apart and does not change the behaviour.
 */
class DrawableTarget(val kind: Int, val onLoaded: (Any?) -> Unit) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        onLoaded(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
