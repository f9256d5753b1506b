/*
 * Builds the navigation arguments for moving from the community screen to a post screen: a
 * nullable Post under "post" and the comment id under "comment_id". If Post is neither Parcelable
 * nor Serializable, nothing is thrown; the post entry is skipped and only the id is written.
 */
package app.community

import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.R
import com.garreno.persistence.model.Post
import java.io.Serializable
import androidx.navigation.NavDirections

/**
 * Argumentos para o fragment ActionCommunityFragmentToPostDetailFragmentV2.
 */
class ActionToPostDetailArgs(
    val post: Post?,
    val commentId: Int,
) : NavDirections {

    override val arguments: Bundle
        get() {
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
            // A null post is still stored under the key as a null value.
            bundle.putParcelable("post", post as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
            bundle.putSerializable("post", post as Serializable?)
        }
        bundle.putInt("comment_id", commentId)
        return bundle
    }

    override val actionId: Int
        get() {
        return R.id.action_community_fragment_to_post_detail_fragment_v2
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val param = other as ActionToPostDetailArgs
        if (this.post != param.post) return false
        if (this.commentId != param.commentId) return false
        return true
    }

    override fun hashCode(): Int {
        // A null post hashes as 0, so post null with commentId 5 gives 31 * 0 + 5 = 5.
        var result = post?.hashCode() ?: 0
        result = 31 * result + commentId.hashCode()
        return result
    }

    override fun toString(): String {
        var param = "ActionCommunityFragmentToPostDetailFragmentV2("
        param += "post=" + this.post + ", "
        param += "commentId=" + this.commentId
        return "$param)"
    }
}
