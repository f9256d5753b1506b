/*
 * Handles clicks on the lesson detail row in one of three ways picked by type: 0 asks for the next
 * lesson, 1 pauses playback and opens the download item, and any other value opens the rating
 * screen. Every branch returns early when the lesson is null.
 */
package app.lessondetail

import android.view.View
import com.garreno.persistence.model.Lesson

class LessonDetailClickListener(
  private val lesson: Lesson?,
  private val viewHolder: LessonDetailViewHolder,
  private val type: Int
) : View.OnClickListener {
  override fun onClick(v: View) {
    when (type) {
      0 -> {
        if (lesson == null || viewHolder.fragment == null)
          return
        val frag = viewHolder.fragment!!
        // The pending flag is set even when next_lesson_id is null and no new lesson is triggered.
        frag.hasPendingSeenUpdate = true
        lesson.next_lesson_id?.let {
          frag.lessonDetailViewModel().lessonTrigger.value = it.toInt()
        }
      }
      1 -> {
        if (lesson == null || viewHolder.fragment == null)
          return
        val frag = viewHolder.fragment!!
        // Media is paused and the adapter refreshed before navigating, so both run while the
        // fragment is still current.
        frag.pauseMediaFragment()
        frag.updateConcatAdapter()
        // the copy passes null for the lesson's first property
        frag.navigateSafely(frag.navController,
            LessonDetailDownloadItemNavAction(
                lesson.copy(null), frag.downloadItem
            )
        )
      }
      else -> {
        if (lesson == null) return
        // Unlike branches 0 and 1, a null fragment here is not an early return; the safe call just
        // skips the rating screen.
        viewHolder.fragment?.openLessonWithRating(false)
      }
    }
  }
}
