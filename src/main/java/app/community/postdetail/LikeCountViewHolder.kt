/*
 * Binds the like row of a post detail list from a Post: the count text comes from
 * AppUtils.formatCount, and one of two icon resources is chosen by has_like.
 */
package app.community.postdetail

import adapter.MultiTypeAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.HtmlDetailBinding
import app.util3.AppUtils
import com.garreno.persistence.model.Post

class LikeCountViewHolder(
  val adapter: MultiTypeAdapter,
  val fragment: PostDetailListener?,
  val binding: HtmlDetailBinding
) : RecyclerView.ViewHolder(binding.root)
{
  fun bindLikes(post: Post)
  {
    // A null likes_count is shown as 0.
    binding.countView.text = AppUtils.formatCount(post.likes_count ?: 0, true)
    if (post.has_like == true){
      binding.shareIcon.setImageResource(2131230977)
    }
    else{
      binding.shareIcon.setImageResource(2131230976)
    }
  }
}
