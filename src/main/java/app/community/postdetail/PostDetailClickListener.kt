/*
 * Handles clicks on the post detail screen, and the mode fixed at construction picks the action: 0
 * opens the post's action or its call-to-action link, 1 shows a post options popup, 2 toggles the
 * like, and any other value opens posts of type FILE. The listener is read through the
 * LikeCountViewHolder and cast to PostDetailFragmentV2, so a holder given another listener type
 * fails that cast. The like toggle updates the clicked Post and the fragment's post field, signals
 * the view model, then rebinds the holder.
 */
package app.community.postdetail

import android.view.View
import android.widget.PopupMenu
import app.util3.AppUtils
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.persistence.model.Post
import links.LinkUtils
import menus.PostMenuClickListener

class PostDetailClickListener(holder: LikeCountViewHolder, post: Post, mode: Int) : View.OnClickListener
{
  val holder: LikeCountViewHolder =
    holder
  val post: Post =
    post
  val mode: Int =
    mode

  // Same object as the primary constructor, with the post passed first.
  constructor(post: Post, holder: LikeCountViewHolder, mode: Int) : this(holder, post, mode)

  override fun onClick(view: View?)
  {
    when(mode){
      0->{
        holder.fragment?.let { listener ->
          val fragment = listener as PostDetailFragmentV2
          val action = post.action
          // A missing action or can_access other than true goes to openPostAction; otherwise the
          // link is opened only when it is non-empty.
          if (action == null || action.can_access != true) {
            fragment.openPostAction(post)
          } else {
            val link = post.call_to_action_link
            if (!link.isNullOrEmpty()) {
              LinkUtils.openLink(link.toString(), fragment.requireActivity())
            }
          }
        }
      }
      1->{
        holder.fragment?.let { listener ->
          val anchor = view!!
          val fragment = listener as PostDetailFragmentV2
          val menu = PopupMenu(fragment.requireContext(), anchor)
          menu.inflate(2131689483)
          // Edit/delete for the author or an admin, the rest only for other users' posts
          menu.menu.getItem(0).isVisible =
            post.appuser_id == fragment.getUserSession().currentUserId() || fragment.getUserSession().isAdmin()
          menu.menu.getItem(1).isVisible = post.appuser_id != fragment.getUserSession().currentUserId()
          menu.menu.getItem(2).isVisible = post.appuser_id != fragment.getUserSession().currentUserId()
          menu.menu.getItem(3).isVisible = post.appuser_id != fragment.getUserSession().currentUserId()
          // Menu item clicks go to PostMenuClickListener with its mode 1.
          menu.setOnMenuItemClickListener(PostMenuClickListener(fragment, post, 1))
          menu.show()
        }
      }
      2->{
        // Only an explicit false counts as not liked; true and null both take the unlike branch.
        if (post.has_like == false) {
          post.has_like = true
          // A null count is treated as 0, so the first like gives 1.
          post.likes_count = (post.likes_count ?: 0) + 1
          holder.fragment?.let { listener ->
            val fragment = listener as PostDetailFragmentV2
            fragment.post?.has_like = post.has_like
            fragment.post?.likes_count = post.likes_count
            post.id?.let { id ->
              val intValue = id.toInt()
              // A like pushes the post id, converted to Int, into optionTrigger; an unlike uses
              // blockTrigger below.
              fragment.getViewModel().optionTrigger.value = intValue
            }
          }
          AppUtils.animateScale(holder.binding.shareIcon, 1.1f)
        } else {
          post.has_like = false
          // A null count is treated as 1, so an unlike gives 0.
          post.likes_count = (post.likes_count ?: 1) - 1
          holder.fragment?.let { listener ->
            val fragment = listener as PostDetailFragmentV2
            fragment.post?.has_like = post.has_like
            fragment.post?.likes_count = post.likes_count
            post.id?.let { id ->
              val intValue = id.toInt()
              fragment.getViewModel().blockTrigger.value = intValue
            }
          }
        }
        // Runs after both branches so the count text and icon show the new state.
        holder.bindLikes(post)
      }
      else->{
        post.run {
          // Only FILE posts react; with a null listener the safe cast makes this a no-op.
          if (type == "FILE"){
            (holder.fragment as PostDetailFragmentV2?)?.openPostAction(
              this
            )
          }
        }
      }
    }
  }
}
