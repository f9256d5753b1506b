package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.lessondetail.LessonDetailAdapter
import app.lessondetail.LessonState

/**
 * Once the "added to favorites" animation has played, the lesson row keeps showing its last frame
 * (INITIAL_FAVORITE) instead of playing it again on the next bind.
 */
class FavoriteAnimationListener(private val adapter: LessonDetailAdapter) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        adapter.favoriteState = LessonState.INITIAL_FAVORITE
    }
}
