package app.productdetail

import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.html_lesson.LessonDetail
import com.garreno.persistence.repository.local.MyDatabase

/**
 * A lesson chosen in the product screen: its description is stored for offline reading before
 * the screen opens it (as GetLessonFragment's LessonDetailSaver does).
 */
suspend fun ProductDetailViewModel.playLesson(lesson: Lesson) {
    val dao = MyDatabase.getDatabase(dispatcher.context).lessonDetailDao()
    dao.insertLessonDetail(LessonDetail(lesson.id, lesson.description))
}
