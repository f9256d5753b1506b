package app.lessondetail

import androidx.lifecycle.lifecycleScope
import app.session.UserSession
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.persistence.model.Configs
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.LessonDetailItem
import com.garreno.persistence.model.SeenRequest
import com.garreno.persistence.repository.local.MyDatabase
import kotlinx.coroutines.launch

/*
 * What the tabs of the lesson row (LessonDetailAdapter) do on the lesson screen.
 */

/** Rating tab: opens the rating dialog (not forced). */
fun LessonDetailFragment.onRating() = openLessonRating(false)

/** Finish tab: marks the lesson seen (100%) and shows the row as finished. */
fun LessonDetailFragment.setLessonSeenOn() {
    markLessonAsSeen()
    submitLessonItem(LessonDetailItem(currentLesson().copy(lesson_seen = true), downloadItem), 0L)
}

/** Finish tab on a seen lesson: reports it at 0% through the same progress call and shows the row as not finished. */
fun LessonDetailFragment.setLessonSeenOff() {
    currentLesson().lesson_seen = false
    lessonViewModel.sendProgress(requireContext(), SeenRequest(currentLesson().id ?: 0, null, 0f), downloadItem, false)
    submitLessonItem(LessonDetailItem(currentLesson().copy(lesson_seen = false), downloadItem), 0L)
}

/** Favorite tab: asks the server to add the lesson to the favorites (answered by observer kind 2). */
fun LessonDetailFragment.addFavorite() {
    lessonViewModel.chatTrigger.value = currentLesson().id.toString()
}

/** Favorite tab on a favorite lesson: asks the server to remove it (answered by observer kind 3). */
fun LessonDetailFragment.removeFavorite() {
    lessonViewModel.shareTrigger.value = currentLesson().id.toString()
}

/** Comments tab: opens the comment box for a new comment. */
fun LessonDetailFragment.onShowComments() = showCommentOverlay(false)

/** The download tab's actions. */
object DownloadUtil {
    /** Starts the lesson's download; MainActivity refuses it (with a dialog) at the download limit. */
    fun download(fragment: LessonDetailFragment, item: LessonDetailItem) {
        val lesson = item.lesson ?: return
        (fragment.requireActivity() as MainActivity).requestLessonDownload(lesson, fragment.lastCommentCount)
    }

    /** Deletes the given stored downloads. */
    fun deleteAll(fragment: LessonDetailFragment, items: List<DownloadItem>) {
        val context = fragment.requireContext().applicationContext
        fragment.lifecycleScope.launch {
            val dao = MyDatabase.getInstance(context).downloadDao()
            for (item in items) dao.deleteDownload(item)
        }
    }
}

/** The session as the lesson row reads it. */
val UserSession.session: UserSession get() = this
val UserSession.configs: Configs? get() = getConfigs()
val UserSession.isAuthenticated: Boolean get() = isAuthenticated()
val UserSession.isShowRatings: Boolean get() = getConfigs()?.features?.showRatings == true
val UserSession.isUserAdmin: Boolean get() = isAdmin()
/** Downloads can be stored while the configs allow at least one. */
val UserSession.isDownloadStorageLeft: Boolean get() = isDownloadEnabled()

/* The lesson screen's members under the names LessonDetailClickListener calls them by. */
fun LessonDetailFragment.lessonDetailViewModel() = lessonViewModel
val LessonDetailViewModel.lessonTrigger get() = nextLessonId
fun LessonDetailFragment.pauseMediaFragment() = pausePlayer()
fun LessonDetailFragment.openLessonWithRating(aulaEnviada: Boolean) = openLessonRating(aulaEnviada)

/** Puts the current lesson back in the row before the screen is left, so it shows it on return. */
fun LessonDetailFragment.updateConcatAdapter() = submitLessonItem(LessonDetailItem(currentLesson().copy(), downloadItem), 0L)

/** Attachments tab: the lesson's attachments screen (LessonDetailClickListener kind 1). */
typealias LessonDetailDownloadItemNavAction = ActionLessonDetailFragmentToAttachmentsFragment
