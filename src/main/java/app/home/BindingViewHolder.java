package app.home;

import app.scroll.BaseHolder;
import app.ui.binding2.RecyclerPairBinding;

public final class BindingViewHolder extends BaseHolder {
    public final RecyclerPairBinding binding;
    public final HomeCategoryAdapter owner;

    public BindingViewHolder(HomeCategoryAdapter homeCategoryAdapter, RecyclerPairBinding recyclerPairBinding) {
        // The binding's firstList becomes the holder's item view.
        super(recyclerPairBinding.firstList);
        this.owner = homeCategoryAdapter;
        this.binding = recyclerPairBinding;
    }
}
