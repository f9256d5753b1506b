package app.home;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.scroll.BaseHolder;

import bindings.EmptyStateBinding;

public final class ConstraintViewHolder extends BaseHolder {
    public final EmptyStateBinding binding;

    public ConstraintViewHolder(EmptyStateBinding emptyStateBinding) {
        // The binding's root must be a ConstraintLayout; it becomes the item view.
        super((ConstraintLayout) emptyStateBinding.root);
        this.binding = emptyStateBinding;
    }
}
