package cast

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import java.io.Serializable

/**
 * Directions from the cast chooser to the cast TV screen with the lesson or post to play (either
 * may be null); the keys are the ones CastTVFragmentArgs reads.
 */
data class CastMethodArgs(
    val lesson: Lesson?,
    val post: Post?,
    val isToUpdateConnectionCode: Boolean
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_chooseCastMethodFragment_to_castTVFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
                result.putParcelable("lesson", lesson as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
                result.putSerializable("lesson", lesson as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
                result.putParcelable("post", post as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
                result.putSerializable("post", post as Serializable?)
            }
            result.putBoolean("isToUpdateConnectionCode", isToUpdateConnectionCode)
            return result
        }
}
