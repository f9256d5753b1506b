package app.productdetail;

import androidx.core.view.ViewCompat;

import com.garreno.app.databinding.ProductDetailFragmentBinding;
import com.garreno.app.ui.main.product_detail.ProductDetailFragment;
import com.google.android.gms.cast.framework.CastContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Type 0 ends the current cast session; any other type acts on the binding root view.
 */
public final class ProductDetailAction implements Function0<Unit> {
    /**
     * Both branches return Unit whatever type_ holds.
     */
    @Override public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
            CastContext cpc;
            switch (this.type_) {
                case 0:
                    // Ending the session is skipped when there is no cast context. The fragment is
                    // still told the session ended, whether or not one was ended.
                    if ((cpc = this.fragment_.getCastContext()) != null) {
                        cpc.getSessionManager().endCurrentSession(true);
                    }
                    this.fragment_.onCastSessionEnded();
                    return unit;
                default:
                    // The insets are applied again to the screen's root.
                    final ProductDetailFragmentBinding binding = this.fragment_.getBinding();
                    ViewCompat.requestApplyInsets(binding.root);
                    return unit;
            }
    }
    public ProductDetailAction(ProductDetailFragment fragment, int type) {
        this.type_ = type;
        this.fragment_ = fragment;
    }

    public final int type_;
    public final ProductDetailFragment fragment_;
}
