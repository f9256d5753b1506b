/*
 * Continuation object for a suspending call on a ProductDetailFragment. When resumed it stores the
 * result, marks label and re-enters ProductDetailFragment.runSuspending with itself.
 */
package app.productdetail;

import com.garreno.app.ui.main.product_detail.ProductDetailFragment;

/**
 * Continuation state for the suspending work of a ProductDetailFragment.
 */
public final class ProductDetailContinuation extends tf.c_2 {

    public final ProductDetailFragment fragment_;
    public Object result;
    public int label;
    public ProductDetailFragment savedFragment;
    public ProductDetailContinuation(final ProductDetailFragment fragment, tf.c_2 completion ) {
        super(completion);
        this.fragment_ = fragment;

    }

    @Override public final Object invokeSuspend( final Object result) {
        this.result = result;
        // Sets the top bit of label and keeps the low bits, so runSuspending can tell this object
        // is being resumed and not created fresh.
        this.label |= Integer.MIN_VALUE;
        return ProductDetailFragment.runSuspending(this.fragment_, this);
    }
}
