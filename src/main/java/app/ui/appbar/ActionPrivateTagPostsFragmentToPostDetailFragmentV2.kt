/*
 * Builds the navigation action from the private tag posts screen to the post detail screen,
 * packing a post that may be null under "post" and the comment id under "comment_id".
 */
package app.ui.appbar

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Post
import java.io.Serializable

data class ActionPrivateTagPostsFragmentToPostDetailFragmentV2(val post: Post?, val commentId: Int) : NavDirections {
    override val actionId: Int
        get() = R.id.action_private_tag_posts_fragment_to_post_detail_fragment_v2

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
                bundle.putParcelable("post", post as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
                bundle.putSerializable("post", post as Serializable?)
            }
            bundle.putInt("comment_id", commentId)
            return bundle
        }
}
