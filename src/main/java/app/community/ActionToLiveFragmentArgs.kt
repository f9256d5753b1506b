/*
 * Packages the single Post argument for the community-to-live navigation action and exposes that
 * action's id, so a NavController can navigate with this object. Post goes into the Bundle under
 * the key "post" in whichever form its class supports, and that is checked each time arguments is
 * read.
 */
package app.community

import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.R
import com.garreno.persistence.model.Post
import java.io.Serializable
import androidx.navigation.NavDirections

/**
 * Argumentos para o fragment ActionCommunityFragmentToLiveFragment.
 */
class ActionToLiveFragmentArgs(val post: Post) :
    NavDirections {

    override val arguments: Bundle
        get() {
        val bundle = Bundle()
        // Parcelable is tried before Serializable; if Post implements neither, every read of
        // arguments throws instead of building a Bundle.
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

    override val actionId: Int
        get() {
        return R.id.action_community_fragment_to_live_fragment
    }

    /**
     * Two instances are equal only when their posts are equal, which matches hashCode, the post's
     * own hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val param = other as ActionToLiveFragmentArgs
        if (this.post != param.post) return false
        return true
    }

    override fun hashCode(): Int {
        return post.hashCode()
    }

    override fun toString(): String {
        var param = "ActionCommunityFragmentToLiveFragment("
        param += "post=" + this.post
        return "$param)"
    }
}
