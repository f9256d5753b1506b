/*
 * Wraps a FrameBinding in a RecyclerView view holder so the bound views stay reachable while the
 * row is recycled.
 */
package answer;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.FrameLayout;

import app.ui.binding2.FrameBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {

    public final FrameBinding binding;

    public BindingViewHolder(FrameBinding binding) {
        // The binding's root must be a FrameLayout, or this cast throws.
        super((FrameLayout) binding.root);
        this.binding = binding;
    }
}
