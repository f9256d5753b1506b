/*
 * Describes the navigation from the main screen to the cast TV screen. It packs an optional
 * lesson, an optional post and a fixed connection-code flag into the Bundle that the navigation
 * library reads. The generated data-class equality covers only lesson and post, and hashCode below
 * mirrors that.
 */
package app.ui.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import java.io.Serializable

data class ActionToCastTvFragment(
    val lesson: Lesson?,
    val post: Post?
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_mainFragment_to_castTVFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Each model is written as Parcelable if its class implements Parcelable, else as
            // Serializable, and with neither interface its key is left out. A null value is still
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
            result.putBoolean("isToUpdateConnectionCode", true)
            return result
        }

    // isToUpdateConnectionCode is always true and counts as a constant.
    override fun hashCode(): Int {
        var hash = lesson?.hashCode() ?: 0
        hash = hash * 31 + (post?.hashCode() ?: 0)
        // With both fields null this is (0 * 31 + 0) * 31 + 1231, since true hashes to 1231.
        return hash * 31 + true.hashCode()
    }

    override fun toString(): String =
        "ActionMainFragmentToCastTVFragment(lesson=$lesson, post=$post, isToUpdateConnectionCode=true)"
}
