/*
 * Ends an add animation (type 0) or a remove animation (any other type) for one holder. At the end
 * it calls cancelAnimations on the item view, reports the holder finished, removes it from the
 * owner's add or remove set and asks the owner to check whether everything is done. On cancel it
 * only calls cancelAnimations.
 */
package app.animation.recycler

import android.animation.Animator
import androidx.recyclerview.widget.RecyclerView
import app.util.cancelAnimations

class HolderAnimatorListener(val owner: DefaultItemAnimator, val holder: RecyclerView.ViewHolder, val type: Int) : BaseAnimatorListener() {

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
        when (type) {
            0 -> {
                holder.itemView.cancelAnimations()
            }
            else -> {
                holder.itemView.cancelAnimations()
            }
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (type) {
            0 -> {
                holder.itemView.cancelAnimations()
                owner.dispatchAnimationFinished(holder)
                owner.addAnimations.remove(holder)
                owner.dispatchFinishedWhenDone()
            }
            else -> {
                holder.itemView.cancelAnimations()
                owner.dispatchAnimationFinished(holder)
                owner.removeAnimations.remove(holder)
                owner.dispatchFinishedWhenDone()
            }
        }
    }
}
