package app.lessondetail

import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment

/**
 * The three steps run in order in one coroutine. The media and caption observers start only after
 * fetchLessonDescription returns.
 */
internal suspend fun reloadLessonDetail(fragment: LessonDetailFragment) {
    fragment.fetchLessonDescription()
    fragment.observeLessonMedia()
    fragment.observeLessonCaptions()
}
