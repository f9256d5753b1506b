package app.community.postdetail;

import com.garreno.persistence.model.PostComment;

public interface CommentActionListener {
    /**
     * Callbacks for comment rows. Each handler receives the PostComment the user acted on.
     */
    boolean isCommentEnabled();
    void onCommentPin(PostComment comment);
    void onCommentEdit(PostComment comment);
    void onCommentReport(PostComment comment);
    void onCommentReply(PostComment comment);
    void onCommentLike(PostComment comment);
    void onCommentShare(PostComment comment);
    void onCommentMore(PostComment comment);
    void onOptionSelected(int index, PostComment parentComment);
}
