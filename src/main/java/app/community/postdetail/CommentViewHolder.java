package app.community.postdetail;

import app.scroll.BaseHolder;

import android.view.View;

/**
 * Adds nothing to BaseHolder; it only passes the item view up.
 */
public final class CommentViewHolder extends BaseHolder {

    public CommentViewHolder(View itemView) {
        super(itemView);
    }
}
