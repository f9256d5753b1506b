package app.status

import com.garreno.app.R
import com.garreno.persistence.model.Lesson

/**
 * A lesson shows a status icon when its action does not grant access (paywall, sign-up, e-mail
 * confirmation, or a lesson that is not released yet).
 */
fun hasStatusIcon(lesson: Lesson): Boolean {
    val action = lesson.action ?: return false
    return action.can_access != true || action.type == "WAITING"
}

/** Clock for a lesson that is not released yet, lock for every other blocked lesson. */
fun statusIconRes(lesson: Lesson): Int =
    if (lesson.action?.type == "WAITING") R.drawable.ic_lesson_waiting else R.drawable.ic_lesson_locked

/** Icons of a lesson row in the product detail list. */
object LessonIcons {

    fun hasActionIcon(lesson: Lesson): Boolean = hasStatusIcon(lesson)

    /** The media-type icon; a lesson that is not released yet shows the clock instead. */
    fun lessonIconRes(lesson: Lesson, waiting: Boolean): Int {
        if (waiting) return R.drawable.ic_lesson_waiting
        return when (lesson.type?.uppercase()) {
            Lesson.MEDIA_TYPE_SOUND -> R.drawable.ic_type_audio
            Lesson.MEDIA_TYPE_FILE -> R.drawable.ic_type_file
            Lesson.MEDIA_TYPE_QUIZ -> R.drawable.ic_type_quiz
            Lesson.MEDIA_TYPE_HTML -> R.drawable.ic_type_html
            Lesson.MEDIA_TYPE_LINK -> R.drawable.ic_type_link
            else -> R.drawable.ic_type_video
        }
    }
}
