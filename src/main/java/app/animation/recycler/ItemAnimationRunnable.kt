/*
 * Starts one pending batch of RecyclerView item animations, chosen by type. The batch runs only if
 * it can still be removed from the owner's matching pending list. Each started holder goes into
 * the owner's move, change or add set. The listener on its animator takes it out again at the end
 * and asks the owner whether everything has finished. The batch list is cleared once all its
 * animations have started.
 */
package app.animation.recycler

import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList

class ItemAnimationRunnable(val owner: DefaultItemAnimator, val items: ArrayList<*>, val type: Int) : Runnable {

    override fun run() {
        // 0: pending moves, 1: pending changes, otherwise: pending additions
        when (type) {
            0 -> {
                if (owner.movesList.remove(items)) {
                    for (element in items) {
                        val moveInfo = element as MoveInfo
                        val holder = moveInfo.holder
                        val view = holder.itemView
                        // The deltas only choose which axes to animate. With fromX 100 and toX 40,
                        // deltaX is -60, so X goes back to translation 0 and an unchanged Y is
                        // left alone.
                        val deltaX = moveInfo.toX - moveInfo.fromX
                        val deltaY = moveInfo.toY - moveInfo.fromY

                        if (deltaX != 0) {
                            view.animate().translationX(0f)
                        }
                        if (deltaY != 0) {
                            view.animate().translationY(0f)
                        }
                        // Registered before start, so the end listener finds the holder in
                        // moveAnimations to remove.
                        owner.moveAnimations.add(holder)
                        // This is the same animator the axis targets were set on. It goes to the
                        // listener so the listener can detach itself at the end.
                        val animation = view.animate()
                        animation.setDuration(owner.moveDuration)
                            .setListener(MoveAnimatorListener(owner, holder, deltaX, view, deltaY, animation))
                            .start()
                    }
                    items.clear()
                }
            }
            1 -> {
                if (owner.changesList.remove(items)) {
                    for (element in items) {
                        val changeInfo = element as ChangeInfo
                        val oldHolder = changeInfo.oldHolder
                        val view = oldHolder?.itemView
                        val newHolder = changeInfo.newHolder
                        val newView = newHolder?.itemView

                        if (view != null) {
                            // view comes from oldHolder, so a non-null view means oldHolder is
                            // non-null.
                            owner.changeAnimations.add(oldHolder!!)
                            val oldViewAnim = view.animate()
                                .setDuration(owner.changeDuration)

                            // The old view slides toward the new position as it fades out: fromX 0
                            // and toX 50 give translationX 50.
                            oldViewAnim.translationX((changeInfo.toX - changeInfo.fromX).toFloat())
                            oldViewAnim.translationY((changeInfo.toY - changeInfo.fromY).toFloat())

                            oldViewAnim.alpha(0f)
                                .setListener(ChangeAnimatorListener(owner, changeInfo, oldViewAnim, view, 0))
                                .start()
                        }
                        if (newView != null) {
                            if (newHolder != null) {
                                owner.changeAnimations.add(newHolder)
                            }
                            // The new view moves from its current offset back to rest and fades in
                            // to full opacity.
                            val newViewAnimation = newView.animate()
                            newViewAnimation
                                .translationX(0f)
                                .translationY(0f)
                                .setDuration(owner.changeDuration)
                                .alpha(1f)
                                .setListener(ChangeAnimatorListener(owner, changeInfo, newViewAnimation, newView, 1))
                                .start()
                        }
                    }
                    items.clear()
                }
            }
            else -> {
                if (owner.additionsList.remove(items)) {
                    for (element in items) {
                        val holder = element as RecyclerView.ViewHolder
                        when (owner.mode) {
                            0 -> {
                                val animation = holder.itemView.animate()
                                // Fades in over addDuration and keeps the animator's current
                                // interpolator. The delay grows with holder.b(): with b() of 3 and
                                // addDuration 300, it is 3*300/4 = 225ms, and abs keeps it from
                                // going negative.
                                animation.alpha(1f)
                                    .setDuration(owner.addDuration)
                                    .setInterpolator(animation.interpolator)
                                    .setListener(HolderAnimatorListener(owner, holder, 0))
                                    .setStartDelay(Math.abs(holder.b() * owner.addDuration / 4))
                                    .start()
                            }
                            else -> {
                                val animation = holder.itemView.animate()
                                // X translation is reset only when this condition holds. Every
                                // holder in this branch fades in linearly with no delay.
                                if (holder.b() == 0 && holder.f == 3000) {
                                    animation.translationX(0f)
                                }
                                animation.alpha(1f)
                                    .setDuration(owner.addDuration)
                                    .setInterpolator(LinearInterpolator())
                                    .setListener(HolderAnimatorListener(owner, holder, 0))
                                    .setStartDelay(0L)
                                    .start()
                            }
                        }
                        // HolderAnimatorListener type 0 takes the holder out of addAnimations when
                        // the fade ends.
                        owner.addAnimations.add(holder)
                    }
                    items.clear()
                }
            }
        }
    }
}
