package app.lessondetail

import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment

/**
 * The three steps run in order in one coroutine. The media and caption observers start only after
 * the description is fetched (the built fragment's loadLessonDetail, observeLessonData and
 * observeUserData).
 */
internal suspend fun reloadLessonDetail(fragment: LessonDetailFragment) {
    fragment.loadLessonDetail()
    fragment.observeLessonData()
    fragment.observeUserData()
}
