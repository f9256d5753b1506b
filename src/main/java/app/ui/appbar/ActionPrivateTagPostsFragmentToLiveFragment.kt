/*
 * Builds the navigation action from the private tag posts screen to the live screen, carrying one
 * non-null post. The arguments getter stores that post under the "post" key, as a parcel or a
 * serializable depending on which interface Post implements, and throws when Post implements
 * neither.
 */
package app.ui.appbar

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Post
import java.io.Serializable

data class ActionPrivateTagPostsFragmentToLiveFragment(val post: Post) : NavDirections {
    override val actionId: Int
        get() = R.id.action_private_tag_posts_fragment_to_live_fragment

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
                bundle.putParcelable("post", post as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
                bundle.putSerializable("post", post as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Post::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return bundle
        }
}
