/*
 * Holder for MultiTypeAdapter rows: the TextView primary view of a Dispatcher becomes the item
 * view, and the holder keeps the Dispatcher and the owning adapter.
 */
package app.home;

import android.widget.TextView;

import adapters.MultiTypeAdapter;

import androidx.recyclerview.widget.RecyclerView;
import app.ui2.Dispatcher;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public final Dispatcher binding;
    public final MultiTypeAdapter owner;

    public TextViewHolder(MultiTypeAdapter multiTypeAdapter, Dispatcher dispatcher) {
        super((TextView) dispatcher.primary);
        this.owner = multiTypeAdapter;
        this.binding = dispatcher;
    }
}
