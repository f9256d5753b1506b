package app.homemenu;

import androidx.recyclerview.widget.RecyclerView;

import app.diff.MultiTypeAdapter;
import app.ui.binding2.IconLabelBinding;

/** An entry of the home menu grid; a tap goes to the adapter's callback (ClickDispatcher 12). */
public final class HomeMenuViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;
    public final IconLabelBinding binding;

    public HomeMenuViewHolder(MultiTypeAdapter adapter, IconLabelBinding binding) {
        super(binding.layout);
        this.adapter = adapter;
        this.binding = binding;
    }
}
