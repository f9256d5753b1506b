/*
 * Describes the navigation from the product detail to the description screen for one product: the
 * navigation component reads actionId to pick the destination and arguments to fill it.
 */
package app.productdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Product
import java.io.Serializable

/** Product detail -> description; the product travels under "product" (ProductDescriptionFragmentArgs). */
data class ProductDescriptionAction(
    val product: Product
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_product_detail_to_product_description

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // The check runs on the Product class, not on the value. Parcelable is tried before
            // Serializable, and if Product is neither, reading arguments throws, so navigating
            // with this action fails.
            if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
                bundle.putParcelable("product", product as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
                bundle.putSerializable("product", product as Serializable)
            } else {
                throw UnsupportedOperationException("${Product::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return bundle
        }
}
