package app.community

import android.view.View
import app.navigation.PostNavigator
import app.util3.AppUtils
import com.garreno.app.R
import com.garreno.persistence.model.Post

/**
 * Clicks on a feed card's media and action row. Built as (holder, post, adapter) for the media,
 * which opens the post; built as (post, holder, adapter) for the action row, which likes or
 * unlikes the post: the count and icon change at once and the request goes to the backend.
 */
class PostActionsListener private constructor(
    val holder: PostItemHolder,
    val post: Post,
    val adapter: PostsAdapter,
    private val like: Boolean,
) : View.OnClickListener {

    constructor(holder: PostItemHolder, post: Post, adapter: PostsAdapter) : this(holder, post, adapter, false)

    constructor(post: Post, holder: PostItemHolder, adapter: PostsAdapter) : this(holder, post, adapter, true)

    override fun onClick(view: View) {
        val host = holder.host ?: return
        if (!like) {
            PostNavigator.navigate(host, holder.bindingAdapterPosition, post, openRecipe = false, source = 12)
            return
        }
        val liked = post.has_like == true
        holder.binding?.saveLabel?.text = AppUtils.formatCount(adapter.changeLikes(post, if (liked) -1 else 1), true)
        holder.binding?.saveIcon?.setImageResource(if (liked) R.drawable.ic_nav_bm_action_heart_gray2 else R.drawable.ic_nav_bm_action_heart)
        val id = post.id ?: return
        val viewModel = (host as CommunityFragment2).viewModel
        if (liked) viewModel.unlikedPostId.value = id else viewModel.likedPostId.value = id
    }
}
