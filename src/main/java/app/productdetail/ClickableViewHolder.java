/*
 * Holds an answer row's binding and sends clicks on its answer layout to a ClickHandler built from
 * the owning ModuleListAdapter.
 */
package app.productdetail;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AnswerItemBinding;
import app.handlers.ClickHandler;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ClickableViewHolder extends RecyclerView.ViewHolder {


    public final AnswerItemBinding binding;
    public ClickableViewHolder(final ModuleListAdapter adapter, AnswerItemBinding binding) {
        super((ConstraintLayout) binding.root);
        this. binding = binding;
        // The listener is attached once here, so a reused holder keeps the same handler for every
        // row it later shows.
        ClickHandler clickHandler = new ClickHandler(adapter, 27);
        ((ConstraintLayout) binding.getAnswerLayout()).setOnClickListener(clickHandler);
    }
}
