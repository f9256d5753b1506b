package comments

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.community.postdetail.CommentActionListener
import app.community.postdetail.CommentClickListener2
import app.community.postdetail.CommentMenuClickListener2
import app.community.postdetail.CommentViewHolder2
import app.community.postdetail.ViewClickListener2
import app.session.UserSession
import app.ui.binding2.CardDetailBinding
import app.util3.AppUtils
import com.garreno.app.R
import com.garreno.persistence.model.PostComment
import com.google.android.material.card.MaterialCardView

/**
 * The comment list of a post (and of a lesson): one row per top-level comment with its replies
 * nested under it. A comment whose id is -1 stands for "more comments are loading" and is shown as
 * a progress row. Ids are stable: the comment id, 0 when missing.
 */
class CommentsAdapter(
    val listener: CommentActionListener?,
    val session: UserSession
) : ListAdapter<PostComment?, RecyclerView.ViewHolder>(CommentDiff) {

    override fun getItemViewType(position: Int): Int =
        if (getItem(position)?.id == -1) TYPE_LOADING else TYPE_COMMENT

    override fun getItemId(position: Int): Long = getItem(position)?.id?.toLong() ?: 0L

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_LOADING) {
            val frame = LinearLayout(parent.context)
            frame.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            frame.gravity = android.view.Gravity.CENTER
            frame.addView(ProgressBar(parent.context))
            return object : RecyclerView.ViewHolder(frame) {}
        }
        return CommentViewHolder2(this, listener, inflateRow(parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is CommentViewHolder2) return
        val comment = getItem(position) ?: return
        bindRow(holder, holder.binding, comment, false)
        // Hides the divider under the last row.
        holder.binding.separator.isVisible = position < itemCount - 1
        val footer = holder.binding.footer
        // Cleared first so rebinding does not stack a second copy of the replies.
        footer.removeAllViews()
        // Replies carry their parent's id in comment_reply_id, so replying to one answers the
        // parent thread.
        val replies = comment.reply
        footer.isVisible = !replies.isNullOrEmpty()
        replies?.forEach { reply ->
            val replyBinding = inflateRow(footer)
            footer.addView(replyBinding.root)
            bindRow(holder, replyBinding, reply, true)
            replyBinding.separator.visibility = View.GONE
            replyBinding.footer.visibility = View.GONE
        }
    }

    /**
     * Fills one comment or reply row. Replies use the listener modes 3/4 and menu mode 1, top-level
     * comments 1/2 and menu mode 0; a reply's like updates only the reply's own views.
     */
    private fun bindRow(holder: CommentViewHolder2, binding: CardDetailBinding, comment: PostComment, isReply: Boolean) {
        AppUtils.loadImage(binding.image, comment.appuser?.image.toString(), placeholder = R.drawable.image_placeholder)
        binding.label.text = comment.appuser?.name
        binding.caption.text = comment.ago
        binding.title.isVisible = !comment.comment.isNullOrEmpty()
        // Only producers' comments get clickable web, email and phone links.
        if (comment.appuser?.is_producer == true) {
            binding.title.autoLinkMask = Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS
            binding.title.movementMethod = LinkMovementMethod.getInstance()
        } else {
            binding.title.autoLinkMask = 0
        }
        binding.title.text = comment.comment
        binding.card.isVisible = !comment.image_url.isNullOrEmpty()
        if (!comment.image_url.isNullOrEmpty()) {
            AppUtils.loadImage(binding.footerIcon, comment.image_url.toString(), ImageView.ScaleType.FIT_CENTER)
        }
        binding.thumbnail.isVisible = !comment.appuser?.stamp.isNullOrEmpty()
        if (!comment.appuser?.stamp.isNullOrEmpty()) {
            AppUtils.loadImage(binding.thumbnail, comment.appuser?.stamp.toString(), ImageView.ScaleType.FIT_CENTER)
        }
        val level = comment.appuser?.gamification?.level
        binding.subtitle.isVisible = !level.isNullOrEmpty()
        binding.subtitle.text = level
        val levelImage = comment.appuser?.gamification?.level_image
        binding.iconView.isVisible = !levelImage.isNullOrEmpty()
        if (!levelImage.isNullOrEmpty()) {
            AppUtils.loadImage(binding.iconView, levelImage, ImageView.ScaleType.FIT_CENTER)
        }
        // Binding never animates the like icon; only a tap does.
        CommentViewHolder2.updateLikeViews(binding, comment, false)
        // With no listener the reply button stays visible.
        binding.footerText.isVisible = listener?.isCommentEnabled() ?: true
        if (isReply) {
            binding.actions.setOnClickListener(ViewClickListener2(comment, holder, binding, 0))
            binding.footerText.setOnClickListener(CommentClickListener2(holder, comment, 3))
            binding.footerIcon.setOnClickListener(CommentClickListener2(holder, comment, 4))
            binding.avatar.setOnClickListener(CommentMenuClickListener2(holder, comment, this, 1))
        } else {
            binding.actions.setOnClickListener(CommentClickListener2(comment, holder))
            binding.footerText.setOnClickListener(CommentClickListener2(holder, comment, 1))
            binding.footerIcon.setOnClickListener(CommentClickListener2(holder, comment, 2))
            binding.avatar.setOnClickListener(CommentMenuClickListener2(holder, comment, this, 0))
        }
    }

    /**
     * The paging cursor sent as last_id with the next page request: the id of the last real
     * comment listed (the loading row is skipped), or null for an empty list.
     */
    fun firstItemId(): Int? = currentList.lastOrNull { it != null && it.id != -1 }?.id

    /**
     * Submits the list and runs [onCommitted] once it is shown.
     */
    fun submitItems(list: List<PostComment?>, onCommitted: () -> Any?) {
        submitList(list) { onCommitted() }
    }

    private fun inflateRow(parent: ViewGroup): CardDetailBinding {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.community2_comment_row, parent, false)
        return CardDetailBinding(
            view as ConstraintLayout,
            view.findViewById<MaterialCardView>(R.id.cc_image_card),
            view.findViewById<TextView>(R.id.cc_text),
            view.findViewById<ImageView>(R.id.cc_user_image),
            view.findViewById<ImageView>(R.id.cc_level_image),
            view.findViewById<TextView>(R.id.cc_level),
            view.findViewById<ImageView>(R.id.cc_like_icon),
            view.findViewById<LinearLayoutCompat>(R.id.cc_like),
            view.findViewById<TextView>(R.id.cc_like_count),
            view.findViewById<ImageView>(R.id.cc_menu),
            view.findViewById<LinearLayout>(R.id.cc_replies),
            view.findViewById<TextView>(R.id.cc_reply),
            view.findViewById<ImageView>(R.id.cc_image),
            view.findViewById<View>(R.id.cc_separator),
            view.findViewById<TextView>(R.id.cc_ago),
            view.findViewById<TextView>(R.id.cc_user_name),
            view.findViewById<ImageView>(R.id.cc_stamp)
        )
    }

    companion object {
        const val TYPE_COMMENT = 0
        const val TYPE_LOADING = 1

        /** Rows are the same comment when their ids match; contents compare every field. */
        val CommentDiff = object : DiffUtil.ItemCallback<PostComment?>() {
            override fun areItemsTheSame(oldItem: PostComment, newItem: PostComment): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: PostComment, newItem: PostComment): Boolean =
                oldItem == newItem
        }
    }
}
