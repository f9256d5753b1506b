package app.home;

import android.view.View;

import app.scroll.BaseHolder;

/**
 * Holder that only wraps the given view and keeps no binding.
 */
public final class EmptyViewHolder extends BaseHolder {
    public EmptyViewHolder(View view) {
        super(view);
    }
}
