/*
 * Holder for ContentAdapter product rows: the ConstraintLayout root of an InfoPanelBinding becomes
 * the item view, and the binding, the owning adapter and the listener are kept on the holder.
 */
package app.home;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.nav.fn.InfoPanelBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.ui3.BaseFragment;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final InfoPanelBinding binding;
    public final BaseFragment listener;
    public final ContentAdapter owner;

    public ProductViewHolder(ContentAdapter contentAdapter, ProductClickListener productClickListener, InfoPanelBinding infoPanelBinding) {
        super((ConstraintLayout) infoPanelBinding.root);
        this.owner = contentAdapter;
        // The listener must also be a BaseFragment; any other implementation throws
        // ClassCastException here.
        this.listener = (BaseFragment) productClickListener;
        this.binding = infoPanelBinding;
    }
}
