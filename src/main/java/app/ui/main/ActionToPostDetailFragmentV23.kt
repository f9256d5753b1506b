/*
 * Describes the navigation from the main screen to a post detail screen, passing an optional post
 * and a comment id.
 */
package app.ui.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Post
import java.io.Serializable

data class ActionToPostDetailFragmentV23(val post: Post?, val commentId: Int) : NavDirections {

    override val actionId: Int
        get() = R.id.action_mainFragment_to_postDetailFragmentV23

    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
                result.putParcelable("post", post as? Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
                result.putSerializable("post", post as? Serializable)
            }
            // The comment id is always written as a primitive int under "comment_id", even when
            // the post key is left out because Post implements neither interface.
            result.putInt("comment_id", commentId)
            return result
        }

    override fun toString(): String =
        "ActionMainFragmentToPostDetailFragmentV23(post=$post, commentId=$commentId)"
}
