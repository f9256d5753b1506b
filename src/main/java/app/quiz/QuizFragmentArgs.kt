package app.quiz

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Lesson

/**
 * Arguments of the quiz screen, as the lesson actions write them: the lesson (quiz of a lesson,
 * framed by intro and result pages) and activityId, the quiz page to request otherwise (-1: none).
 */
data class QuizFragmentArgs(val lesson: Lesson? = null, val activityId: Int = -1) : NavArgs {

    /** A quiz opened for a lesson runs in lesson mode. */
    val isLesson: Boolean
        get() = lesson != null

    val currentPage: Int
        get() = activityId

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuizFragmentArgs {
            bundle.setClassLoader(QuizFragmentArgs::class.java.classLoader)
            val lesson = if (bundle.containsKey("lesson")) BundleCompat.getParcelable(bundle, "lesson", Lesson::class.java) else null
            val activityId = if (bundle.containsKey("activityId")) bundle.getInt("activityId") else -1
            return QuizFragmentArgs(lesson, activityId)
        }
    }
}
