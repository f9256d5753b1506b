/*
 * Row holder for top-level comments, with shared helpers that keep like state and like views in
 * step for both the top-level card (CardDetailBinding) and reply rows (CardInfoBinding).
 * toggleLike changes the comment's count and flag in place and then redraws with animation.
 * updateLikeViews only reads the comment, so binding code can call it on every bind.
 */
package app.community.postdetail

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import comments.CommentsAdapter as MultiTypeAdapter
import com.garreno.app.R
import app.ui.binding2.CardDetailBinding
import app.ui.binding2.CardInfoBinding
import app.ui3.BaseFragment
import app.util3.animateScale
import app.util3.formatCount
import com.garreno.persistence.model.PostComment
import kotlin.math.max

class CommentViewHolder2(
    val adapter: MultiTypeAdapter,
    commentListener: CommentActionListener?,
    val binding: CardDetailBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The constructor requires the listener to be a BaseFragment or null; any other type makes the
     * cast throw when the holder is created.
     */
    val listener = commentListener as BaseFragment?

    companion object {
        // value is added to likes_count, which is then clamped at 0, and has_like becomes true
        // only when value is 1. Example: count null and value -1 gives -1, then 0, with has_like
        // false; count 4 and value 1 gives 5, with has_like true.
        fun toggleLike(
            holder: CommentViewHolder2,
            binding: ViewBinding,
            comment: PostComment,
            value: Int
        ) {
            val likesCount = comment.likes_count ?: 0
            comment.likes_count = likesCount + value
            comment.likes_count = max(comment.likes_count ?: 0, 0)
            comment.has_like = value == 1

            updateLikeViews(binding, comment, true)

            comment.likes_count
        }

        // Any binding type other than these two is left untouched. A null likes_count sets the
        // count text to null. The icon animates only when animation is requested and the comment
        // is liked.
        fun updateLikeViews(binding: ViewBinding, comment: PostComment, animate: Boolean) {

            if (binding is CardDetailBinding) {

                binding.arrow.setImageResource(
                    if (comment.has_like == true)
                        R.drawable.ic_say_hi_active else R.drawable.ic_say_hi
                )

                binding.action.text = comment.likes_count?.formatCount(false)

                // Animate only when requested and the comment is liked
                if (comment.has_like == true && animate) {
                    binding.arrow.animateScale(1.3f)
                }
            } else {
                if (binding is CardInfoBinding) {

                    binding.imageView.setImageResource(
                        if (comment.has_like == true)
                            R.drawable.ic_say_hi_active else R.drawable.ic_say_hi
                    )

                    binding.titleView.text = comment.likes_count?.formatCount(false)

                    // Animate only when requested and the comment is liked
                    if (comment.has_like == true && animate) {
                        binding.imageView.animateScale(1.3f)
                    }

                }
            }
        }
    }
}
