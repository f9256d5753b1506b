/*
 * Describes the navigation from the main screen to the cast-method chooser, carrying an optional
 * lesson and post in its argument Bundle under the keys "lesson" and "post".
 */
package app.ui.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import java.io.Serializable

data class ActionToChooseCastMethodFragment(val lesson: Lesson?, val post: Post?) : NavDirections {
    override val actionId: Int
        get() = R.id.action_mainFragment_to_chooseCastMethodFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The class checks pick the Bundle writer per model type. A type that is neither
            // Parcelable nor Serializable is left out of the Bundle, while a null value is still
            // written under its key.
            if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
                result.putParcelable("lesson", lesson as? Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
                result.putSerializable("lesson", lesson as? Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
                result.putParcelable("post", post as? Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
                result.putSerializable("post", post as? Serializable)
            }
            return result
        }

    override fun toString(): String =
        "ActionMainFragmentToChooseCastMethodFragment(lesson=$lesson, post=$post)"
}
