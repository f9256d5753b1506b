/*
 * Saves the lesson's id and description as a lesson detail row, then runs a dispatching call with
 * the fragment and lesson on the main thread.
 */
package app.zenretec

import app.media.mapping.DispatchingFunction
import com.garreno.app.ui.lesson.get_lesson.GetLessonFragment
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.html_lesson.LessonDetail
import com.garreno.persistence.repository.local.MyDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LessonDetailSaver(private val fragment: GetLessonFragment, private val lesson: Lesson) {
    suspend fun save() {
        // requireContext throws if the fragment is detached, so save must run while it is
        // attached.
        val context = this.fragment.requireContext()
        val dao = MyDatabase.getDatabase(context).lessonDetailDao()
        val detail = LessonDetail(this.lesson.id, this.lesson.description)
        dao.insertLessonDetail(detail)
        // The insert runs on the caller's dispatcher; only this follow-up call is switched to
        // Main.
        withContext(Dispatchers.Main) { DispatchingFunction(22, fragment, lesson).invoke() }
    }
}
