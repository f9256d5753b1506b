package app.lessondetail

import android.content.Context
import com.garreno.persistence.model.html_lesson.LessonDetail
import com.garreno.persistence.repository.local.MyDatabase

/**
 * The lesson description stored on the device for [lessonId] (table LessonDetail), or null when
 * none is stored.
 */
suspend fun LessonDetailViewModel.fetchLessonDetail(lessonId: Int, context: Context): LessonDetail? =
    MyDatabase.getInstance(context).lessonDetailDao().getLessonDetailById(lessonId)
