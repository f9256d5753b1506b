/*
 * Finishes one side of a change animation: type 0 for the old holder's view, any other type for
 * the new holder's. When it ends, it resets the view, reports that holder finished, removes it
 * from the owner's change set and asks the owner to check whether all animations are done.
 */
package app.animation.recycler

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator

class ChangeAnimatorListener(val owner: DefaultItemAnimator, val changeInfo: ChangeInfo, val animator: ViewPropertyAnimator, val view: View, val type: Int) : BaseAnimatorListener() {

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        when (type) {
            0 -> {
                // view.animate() hands back the same animator for later animations on this view,
                // so the listener is detached to keep them from calling back here.
                this.animator.setListener(null)
                view.alpha = 1f
                view.translationX = 0f
                view.translationY = 0f
                owner.dispatchAnimationFinished(changeInfo.oldHolder)
                changeInfo.oldHolder?.also { holder ->
                    owner.changeAnimations.remove(holder)
                }
                owner.dispatchFinishedWhenDone()
            }
            else -> {
                this.animator.setListener(null)
                view.alpha = 1f
                view.translationX = 0f
                view.translationY = 0f
                owner.dispatchAnimationFinished(changeInfo.newHolder)
                changeInfo.newHolder?.also { holder ->
                    owner.changeAnimations.remove(holder)
                }
                owner.dispatchFinishedWhenDone()
            }
        }
    }
}
