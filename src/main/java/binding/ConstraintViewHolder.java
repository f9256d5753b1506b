/*
 * Wraps an answer-item binding as a RecyclerView row, with the binding's root view cast to
 * ConstraintLayout as the item view and the community callbacks kept beside it.
 */
package binding;

import androidx.recyclerview.widget.RecyclerView;

import app.community.CommunityCallbacks;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.AnswerItemBinding;

public final class ConstraintViewHolder extends RecyclerView.ViewHolder {
    public final AnswerItemBinding binding;
    public final CommunityCallbacks callbacks;

    public ConstraintViewHolder(CommunityCallbacks communityCallbacks, AnswerItemBinding answerItemBinding) {
        // The cast throws ClassCastException when the holder is created if the root is not a
        // ConstraintLayout.
        super((ConstraintLayout) answerItemBinding.root);
        this.callbacks = communityCallbacks;
        this.binding = answerItemBinding;
    }
}
