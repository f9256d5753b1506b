/*
 * RecyclerView holder for one product card. It keeps the fragment and the binding so binding code
 * can reach both.
 */
package downloads;

import app.nav.fn.CardItemBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.ui.main.downloads.downloads_by_product.DownloadsByProductFragment;
import com.google.android.material.card.MaterialCardView;

public final class ProductCardViewHolder extends RecyclerView.ViewHolder {
    public final DownloadsByProductFragment fragment;
    public final CardItemBinding binding;

    public ProductCardViewHolder( DownloadsByProductFragment fragment, CardItemBinding binding) {
        // The binding's root must be a MaterialCardView, or the cast throws; that root becomes the
        // item view.
        super((MaterialCardView) binding.root);

        this.fragment = fragment;
        this.binding = binding;
    }

}
