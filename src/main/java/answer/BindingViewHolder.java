package answer;

import app.scroll.BaseHolder;

import android.widget.FrameLayout;

import ui.FrameLayoutBinding;

public final class BindingViewHolder extends BaseHolder {

    public final FrameLayoutBinding binding;

    public BindingViewHolder(FrameLayoutBinding binding) {
        // The binding root must be a FrameLayout, or construction throws ClassCastException.
        super((FrameLayout) binding.root);
        this.binding = binding;
    }
}
