/*
 * Forwards remote media status updates to the ProductDetailFragment it was created with.
 */
package app.productdetail;

import com.garreno.app.ui.main.product_detail.ProductDetailFragment;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public final class RemoteStatusCallback extends RemoteMediaClient.Callback {
    @Override public final void onStatusUpdated() {
        // The base handler runs first and the fragment hook runs after it, on every update.
        super.onStatusUpdated();
        this.fragment_.onRemoteStatusUpdated();
    }

    public RemoteStatusCallback(ProductDetailFragment fragment) {
        this.fragment_ = fragment;
    }

    public final ProductDetailFragment fragment_;
}
