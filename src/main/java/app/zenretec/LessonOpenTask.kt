package app.zenretec

import com.garreno.app.ui.lesson.get_lesson.GetLessonFragment
import com.garreno.persistence.model.Lesson

/**
 * Opens a lesson that is shown by the lesson detail screen: its description is stored for offline
 * reading first (LessonDetailSaver), then the screen navigates to the lesson detail.
 */
class LessonOpenTask(private val fragment: GetLessonFragment, private val lesson: Lesson) {

    suspend fun run() {
        LessonDetailSaver(fragment, lesson).save()
    }
}
