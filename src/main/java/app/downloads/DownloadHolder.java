package app.downloads;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AnswerItemBinding;

import com.garreno.app.ui.main.downloads.DownloadsFragment;
import com.google.android.material.card.MaterialCardView;

/** A product card of the downloads list; a tap opens the product's downloads (ClickDispatcher 5). */
public final class DownloadHolder extends RecyclerView.ViewHolder {
    public final DownloadsFragment fragment;
    public final AnswerItemBinding binding;

    public DownloadHolder(DownloadsFragment fragment, AnswerItemBinding binding) {
        // binding.root must be a MaterialCardView, because it is cast and used as the holder's
        // view.
        super((MaterialCardView) binding.root);
        this.fragment = fragment;
        this.binding = binding;
    }
}
