package app.util

import android.content.Context
import com.garreno.app.R
import com.garreno.persistence.model.Lesson

/**
 * First part of a lesson's info line: the release text for a lesson that is not out yet,
 * otherwise the kind of media.
 */
fun lessonSubtitle(lesson: Lesson, context: Context): String {
    if (lesson.isWaiting()) return lesson.waiting_title ?: context.getString(R.string.lesson_type_waiting)
    val res = when (lesson.type?.uppercase()) {
        Lesson.MEDIA_TYPE_SOUND -> R.string.lesson_type_audio
        Lesson.MEDIA_TYPE_FILE -> R.string.lesson_type_file
        Lesson.MEDIA_TYPE_QUIZ -> R.string.lesson_type_quiz
        Lesson.MEDIA_TYPE_HTML -> R.string.lesson_type_text
        Lesson.MEDIA_TYPE_LINK -> R.string.lesson_type_link
        else -> R.string.lesson_type_video
    }
    return context.getString(res)
}

/**
 * Second part of a lesson's info line: the release detail of a lesson that is not out yet, the
 * duration of a timed lesson ("12 min", "1 h 05 min"), or empty.
 */
fun lessonExtraInfo(lesson: Lesson, context: Context): String {
    if (lesson.isWaiting()) return lesson.waiting_subtitle ?: ""
    val seconds = lesson.duration ?: 0
    if (seconds <= 0) return ""
    val minutes = ((seconds + 59) / 60).coerceAtLeast(1)
    if (minutes < 60) return context.getString(R.string.lesson_duration_minutes, minutes)
    return context.getString(R.string.lesson_duration_hours, minutes / 60, minutes % 60)
}
