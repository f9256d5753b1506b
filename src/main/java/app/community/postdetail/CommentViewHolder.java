package app.community.postdetail;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

/**
 * Adds nothing to RecyclerView.ViewHolder; it only passes the item view up.
 */
public final class CommentViewHolder extends RecyclerView.ViewHolder {

    public CommentViewHolder(View itemView) {
        super(itemView);
    }
}
