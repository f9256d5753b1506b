package selection

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.garreno.app.R
import com.garreno.app.ui.main.community.create_post.select_post_type.SelectPostTypeFragment

/**
 * Click on one of the post type rows. kind 0 picks an image post, 1 a text post and any other
 * value a video post; the choice and the preselected tag go on to the post editor.
 */
class PostTypeClickListener(
    private val fragment: SelectPostTypeFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.selectedPostType = when (kind) {
            0 -> "IMAGE"
            1 -> "TEXT"
            else -> "VIDEO"
        }
        fragment.findNavController().navigate(
            R.id.action_selectPostTypeFragment_to_createPostFragment,
            bundleOf(
                "post_type" to fragment.selectedPostType,
                "CommunityTag" to fragment.selectedTag,
            )
        )
    }
}
