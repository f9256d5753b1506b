/*
 * Wraps a progress-layout binding as a RecyclerView row, with the binding's root view as the item
 * view and the community callbacks kept beside it.
 */
package binding;

import androidx.recyclerview.widget.RecyclerView;

import app.community.CommunityCallbacks;

import app.ui.binding2.ProgressLayoutBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final CommunityCallbacks callbacks;
    public final ProgressLayoutBinding item;

    public BindingViewHolder(CommunityCallbacks communityCallbacks, ProgressLayoutBinding progressLayoutBinding) {
        // The root goes to the superclass as the row view; the binding's other views are reached
        // through item.
        super(progressLayoutBinding.root);
        this.callbacks = communityCallbacks;
        this.item = progressLayoutBinding;
    }
}
