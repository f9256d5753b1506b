package app.zenretec

import app.media.mapping.DispatchingFunction
import com.garreno.app.ui.lesson.get_lesson.GetLessonFragment
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.html_lesson.LessonDetail
import com.garreno.persistence.repository.local.MyDatabase

class LessonDetailSaver(private val fragment: GetLessonFragment, private val lesson: Lesson) {
    suspend fun save() {
        // requireContext throws if the fragment is not attached.
        val context = this.fragment.requireContext()
        val dao = MyDatabase.getDatabase(context).getLessonDetailDao()
        val detail = LessonDetail(this.lesson.getId(), this.lesson.getDescription())
        // The detail row is written before the fragment's action is dispatched.
        dao.insertLessonDetail(detail)
        this.fragment.runAction(DispatchingFunction(22, this.fragment, this.lesson))
    }
}
