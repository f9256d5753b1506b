package app.community.postdetail;

import app.scroll.BaseHolder;

import android.view.View;

/**
 * Adds nothing to BaseHolder; it only passes the item view up.
 */
public final class PostViewHolder extends BaseHolder {

    public PostViewHolder(View itemView) {
        super(itemView);
    }
}
