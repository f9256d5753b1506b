package app.sync2;

import androidx.recyclerview.widget.RecyclerView;

import app.diff.MultiTypeAdapter;
import app.highlight.HighlightBinding;

import com.google.android.material.card.MaterialCardView;

/** A row of the subscriptions list; a tap goes to the adapter's callback (ClickDispatcher 22). */
public final class SubscriptionViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;
    public final HighlightBinding binding;

    public SubscriptionViewHolder(MultiTypeAdapter adapter, HighlightBinding binding) {
        // binding.root must be a MaterialCardView, because it is cast and used as the holder's
        // view.
        super((MaterialCardView) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
