/*
 * Holder for an empty-state row: the ConstraintLayout root of an EmptyStateBinding becomes the
 * item view, and the binding is kept alongside it.
 */
package app.home;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.databinding.EmptyStateBinding;

public final class ConstraintViewHolder extends RecyclerView.ViewHolder {
    public final EmptyStateBinding binding;

    public ConstraintViewHolder(EmptyStateBinding emptyStateBinding) {
        super((ConstraintLayout) emptyStateBinding.root);
        this.binding = emptyStateBinding;
    }
}
