/*
 * Builds the navigation action to the quiz fragment, packing a possibly null lesson and the
 * activity id into a new Bundle each time arguments is read.
 */
package app.zenretec

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import java.io.Serializable

data class ActionGetLessonFragmentToQuizFragment(
    val lesson: Lesson?,
    val activityId: Int
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_getLessonFragment_to_quizFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            // If Lesson is neither Parcelable nor Serializable, no branch matches and the bundle
            // silently gets no lesson key.
            when {
                Parcelable::class.java.isAssignableFrom(Lesson::class.java) ->
                    putParcelable("lesson", lesson as Parcelable?)
                Serializable::class.java.isAssignableFrom(Lesson::class.java) ->
                    putSerializable("lesson", lesson as Serializable?)
            }
            putInt("activityId", activityId)
        }
}
