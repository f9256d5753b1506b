package app.home;

import androidx.compose.ui.platform.ComposeView;

import androidx.recyclerview.widget.RecyclerView;
import app.ui2.Dispatcher;

public final class ComposeViewHolder extends RecyclerView.ViewHolder {
    public final Dispatcher binding;
    public final HomeCategoryAdapter owner;

    public ComposeViewHolder(HomeCategoryAdapter homeCategoryAdapter, Dispatcher dispatcher) {
        // dispatcher.primary must be a ComposeView; it becomes the holder's item view.
        super((ComposeView) dispatcher.primary);
        this.owner = homeCategoryAdapter;
        this.binding = dispatcher;
    }

    /** Drops the focus a tapped card of the row may hold, before the tap is handed on. */
    public final void clearSelection() {
        itemView.clearFocus();
    }
}
