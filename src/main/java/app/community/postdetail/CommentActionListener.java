package app.community.postdetail;

import com.garreno.persistence.model.PostComment;

public interface CommentActionListener {
    /**
     * Callbacks for comment rows. Each handler receives the PostComment the user acted on.
     */
    boolean areCommentsEnabled();
    void onPinCommentClicked(PostComment item);
    void onEditCommentClicked(PostComment item);
    void onUpdateCommentClicked(PostComment item);
    void onReportCommentClicked(PostComment item);
    void onReportUserClicked(int position, PostComment item);
    void onReplyClicked(PostComment item);
    void onCommentImageClicked(PostComment item);
    void onDeleteCommentClicked(PostComment item);

    /** The names the comment rows and their menu call: each reaches the handler above. */
    default boolean isCommentEnabled() {
        return areCommentsEnabled();
    }

    /** The menu's option that hides another's comment for the user (the "delete comment" dialog). */
    default void onCommentPin(PostComment comment) {
        onDeleteCommentClicked(comment);
    }

    default void onCommentReport(PostComment comment) {
        onReportCommentClicked(comment);
    }

    /** The menu's "more" entry edits the comment's text. */
    default void onCommentMore(PostComment comment) {
        onUpdateCommentClicked(comment);
    }

    default void onReplyClick(PostComment comment) {
        onReplyClicked(comment);
    }

    default void onCommentClick(PostComment comment) {
        onCommentImageClicked(comment);
    }

    /** The menu's option that reports the comment's author (the user report dialog). */
    default void onDeleteComment(int authorId, PostComment comment) {
        onReportUserClicked(authorId, comment);
    }

    /** A tap on the like of a comment that is not liked yet. */
    default void onCommentLike(PostComment comment) {
        onEditCommentClicked(comment);
    }

    /** A tap on the like of a comment that is already liked. */
    default void onCommentUnlike(PostComment comment) {
        onPinCommentClicked(comment);
    }
}
