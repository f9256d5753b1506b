package app.productdetail;

import app.ui.binding2.CoordinatorGridBinding;

import com.garreno.app.ui.main.product_detail.ProductDetailFragment;
import com.google.android.gms.cast.framework.CastContext;

import java.util.WeakHashMap;

import mf.D_2;

import s2.G_2;
import s2.S_2;

/**
 * Type 0 ends the current cast session; any other type acts on the binding root view.
 */
public final class ProductDetailAction implements Bf.a_2 {
    /**
     * Both branches return the same D_2.a value whatever type_ holds.
     */
    @Override public final Object invoke() {
        D_2 unit = D_2.a;
            CastContext cpc;
            switch (this.type_) {
                case 0:
                    // Ending the session is skipped when there is no cast context. The fragment is
                    // still told the session ended, whether or not one was ended.
                    if ((cpc = this.fragment_.castContext) != null) {
                        cpc.getSessionManager().endCurrentSession(true);
                    }
                    this.fragment_.onCastSessionEnded();
                    return unit;
                default:
                    final CoordinatorGridBinding binding = this.fragment_.getBinding();
                    WeakHashMap viewMap = S_2.a;
                    G_2.c(binding.rootLayout);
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
