/*
 * Gives animator listeners empty handlers for repeat, which is final, and for cancel, which
 * subclasses may override.
 */
package app.animation.recycler

import android.animation.Animator

abstract class BaseAnimatorListener : Animator.AnimatorListener {

    final override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }
}
