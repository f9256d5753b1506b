/*
 * Describes the navigation from the main screen to the second live screen, which takes a non-null
 * post.
 */
package app.ui.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Post
import java.io.Serializable

data class ActionToLiveFragment2(val post: Post) : NavDirections {
    override val actionId: Int
        get() = R.id.action_mainFragment_to_liveFragment2

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Unlike the nullable variants, this uses a hard cast. A Post class that is neither
            // Parcelable nor Serializable makes reading arguments throw, where the nullable
            // variants leave the key out.
            if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
                result.putParcelable("post", post as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
                result.putSerializable("post", post as Serializable)
            } else {
                throw UnsupportedOperationException("${Post::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun toString(): String =
        "ActionMainFragmentToLiveFragment2(post=$post)"
}
