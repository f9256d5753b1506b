/*
 * Carries three arguments from the community screen to the private tag posts screen: the selected
 * tag, whether the story has expired, and the private story id. arguments writes them under
 * "selectedTag", "expiredStory" and "privateStoryId", and equals, hashCode and toString all use
 * the same three fields.
 */
package app.community

import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.R
import com.garreno.persistence.model.CommunityTag
import java.io.Serializable
import androidx.navigation.NavDirections

/**
 * Argumentos para o fragment ActionCommunityFragmentToPrivateTagPostsFragment.
 */
class ActionToPrivateTagPostsArgs(
    val selectedTag: CommunityTag,
    val expiredStory: Boolean,
    val privateStoryId: Int,
) : NavDirections {

    override val arguments: Bundle
        get() {
        val bundle = Bundle()
        // The tag must be Parcelable or Serializable, tested in that order; otherwise reading
        // arguments throws before the two primitive values are added.
        if (Parcelable::class.java.isAssignableFrom(CommunityTag::class.java)) {
            bundle.putParcelable("selectedTag", selectedTag as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CommunityTag::class.java)) {
            bundle.putSerializable("selectedTag", selectedTag as Serializable)
        } else {
            throw UnsupportedOperationException(
                CommunityTag::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        bundle.putBoolean("expiredStory", expiredStory)
        bundle.putInt("privateStoryId", privateStoryId)
        return bundle
    }

    override val actionId: Int
        get() {
        return R.id.action_community_fragment_to_private_tag_posts_fragment
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val param = other as ActionToPrivateTagPostsArgs
        if (this.selectedTag != param.selectedTag) return false
        if (this.expiredStory != param.expiredStory) return false
        if (this.privateStoryId != param.privateStoryId) return false
        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold; Boolean hashes as 1231 for true and 1237 for false, so a
        // tag hash h with expiredStory true and privateStoryId 7 gives (31 * h + 1231) * 31 + 7.
        var result = selectedTag.hashCode()
        result = 31 * result + expiredStory.hashCode()
        result = 31 * result + privateStoryId.hashCode()
        return result
    }

    override fun toString(): String {
        var param = "ActionCommunityFragmentToPrivateTagPostsFragment("
        param += "selectedTag=" + this.selectedTag + ", "
        param += "expiredStory=" + this.expiredStory + ", "
        param += "privateStoryId=" + this.privateStoryId
        return "$param)"
    }
}
