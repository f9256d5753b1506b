package views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.home.ViewTransitioner

/**
 * Ends a background cross-fade step. On the fade-out of the previous view that view leaves the
 * container and goes back to the pool; on the fade-in of a new view ([createView] given) nothing
 * is left to clean up.
 */
class TransitionListener(
    val createView: (() -> View)?,
    val transitioner: ViewTransitioner
) : AnimatorListenerAdapter() {

    constructor(transitioner: ViewTransitioner) : this(null, transitioner)

    override fun onAnimationEnd(animation: Animator) {
        if (createView != null) return
        val previous = transitioner.previousView ?: return
        transitioner.container.removeView(previous)
        transitioner.previousView = null
        transitioner.viewPool.release(previous)
    }
}
