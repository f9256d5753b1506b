/*
 * Rebuilds the rating dialog's navigation arguments from a Bundle. Both values are optional: a
 * missing lesson becomes null and a missing isForceRating becomes false.
 */
package app.ui.rating

import android.os.Bundle
import android.os.Parcelable
import com.garreno.persistence.model.Lesson
import androidx.navigation.NavArgs
import java.io.Serializable

data class RatingDialogFragmentArgs(
    val lesson: Lesson?,
    val isForceRating: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RatingDialogFragmentArgs {
            // Sets this class's loader so the Lesson inside the Bundle can be unmarshalled.
            bundle.setClassLoader(RatingDialogFragmentArgs::class.java.classLoader)
            val lesson: Lesson? = if (bundle.containsKey("lesson")) {
                if (Parcelable::class.java.isAssignableFrom(Lesson::class.java) || Serializable::class.java.isAssignableFrom(
                        Lesson::class.java
                    )
                ) {
                    // Unlike the product arguments, a key that is present but holds null is
                    // accepted and yields a null lesson.
                    bundle.get("lesson") as Lesson?
                } else {
                    throw UnsupportedOperationException(Lesson::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                null
            }
            val isForceRating: Boolean = if (bundle.containsKey("isForceRating")) {
                // A missing key returns false, and a present key is read as stored.
                bundle.getBoolean("isForceRating")
            } else {
                false
            }
            return RatingDialogFragmentArgs(lesson, isForceRating)
        }
    }
}
