package callbacks

import app.home.LessonClickListener
import app.ui3.BaseFragment
import com.garreno.persistence.model.Lesson

/**
 * A screen listing single lessons: a tapped lesson runs its action through the main screen.
 */
interface SinglePostCallback : LessonClickListener {
    override fun onLessonClick(lesson: Lesson) {
        val action = lesson.action ?: return
        (this as BaseFragment).mainFragment?.handleAction(action, lesson = lesson)
    }
}
