/*
 * Finishes one item's move: at the end it detaches itself from the view's animator, reports the
 * holder finished, removes it from the owner's move set and asks the owner to check whether all
 * animations are done.
 */
package app.animation.recycler

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

class MoveAnimatorListener(val owner: DefaultItemAnimator, val holder: RecyclerView.ViewHolder, val deltaX: Int, val view: View, val deltaY: Int, val animator: ViewPropertyAnimator) : BaseAnimatorListener() {

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
        // On cancel, only the axes that were moving snap back to translation 0.
        if (deltaX != 0) {
            view.translationX = 0f
        }
        if (deltaY != 0) {
            view.translationY = 0f
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        this.animator.setListener(null)
        owner.dispatchAnimationFinished(holder)
        owner.moveAnimations.remove(holder)
        owner.dispatchFinishedWhenDone()
    }
}
