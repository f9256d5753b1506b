package binding;

import app.scroll.BaseHolder;

import app.community.CommunityCallbacks;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.answers.AnswerItemBinding;

public final class ConstraintViewHolder extends BaseHolder {
    public final AnswerItemBinding binding;
    public final CommunityCallbacks callbacks;

    public ConstraintViewHolder(CommunityCallbacks communityCallbacks, AnswerItemBinding answerItemBinding) {
        // The binding's root must be a ConstraintLayout, or this cast throws during construction.
        super((ConstraintLayout) answerItemBinding.root);
        this.callbacks = communityCallbacks;
        this.binding = answerItemBinding;
    }
}
