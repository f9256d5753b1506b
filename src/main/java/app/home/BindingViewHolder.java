/*
 * Row holder for HomeCategoryAdapter: the firstList view of a RecyclerPairBinding becomes the item
 * view, and the binding and the owning adapter are kept on the holder.
 */
package app.home;

import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding2.RecyclerPairBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerPairBinding binding;
    public final HomeCategoryAdapter owner;

    public BindingViewHolder(HomeCategoryAdapter homeCategoryAdapter, RecyclerPairBinding recyclerPairBinding) {
        super(recyclerPairBinding.firstList);
        this.owner = homeCategoryAdapter;
        this.binding = recyclerPairBinding;
    }
}
