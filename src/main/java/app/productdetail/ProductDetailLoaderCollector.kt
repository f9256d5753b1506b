/*
 * Calls loadProduct each time the fragment's view reaches RESUMED, and cancels that call when the
 * view leaves RESUMED.
 */
package app.productdetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.garreno.app.ui.main.product_detail.ProductDetailFragment

private suspend fun ProductDetailFragment.collectLoader() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        loadProduct()
    }
}
