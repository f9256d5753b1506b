package listeners

import app.community.postdetail.CommentActionListener
import com.garreno.persistence.model.PostComment

/**
 * The lesson screen's handlers for its comment rows. The rows (comments.CommentsAdapter, shared
 * with the post screen) call the host through [CommentActionListener]; each of those callbacks is
 * handed on here to the lesson screen's handler of the same action.
 */
interface CommentListener : CommentActionListener {
    /** Whether the configs allow comments on lessons. */
    fun isCommentsEnabled(): Boolean
    fun onReplyComment(comment: PostComment)
    fun onLikeComment(comment: PostComment)
    fun onRemoveLike(comment: PostComment)
    fun onEditComment(comment: PostComment)
    fun onDeleteComment(comment: PostComment)
    fun onReportComment(reasonCode: Int, comment: PostComment)
    fun onUnreportComment(comment: PostComment)

    override fun areCommentsEnabled(): Boolean = isCommentsEnabled()
    override fun onReplyClicked(item: PostComment) = onReplyComment(item)
    override fun onEditCommentClicked(item: PostComment) = onEditComment(item)
    override fun onUpdateCommentClicked(item: PostComment) = onEditComment(item)
    override fun onDeleteCommentClicked(item: PostComment) = onDeleteComment(item)
    /** Reporting a comment asks for confirmation with the lesson's kind-1 dialog (hides it as reported). */
    override fun onReportCommentClicked(item: PostComment) = onUnreportComment(item)
    /** Reporting the author is the lesson's block-user dialog. */
    override fun onReportUserClicked(position: Int, item: PostComment) = onReportComment(position, item)

    override fun onCommentLike(comment: PostComment) = onLikeComment(comment)
    override fun onCommentUnlike(comment: PostComment) = onRemoveLike(comment)

    /** Lesson comments cannot be pinned. */
    override fun onPinCommentClicked(item: PostComment) {}
}
