/*
 * Builds the navigation action from the search screen to product detail, carrying a product and an
 * optional lesson. Each read of arguments builds a new Bundle, choosing Parcelable or Serializable
 * storage by checking each declared type.
 */
package app.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Product
import java.io.Serializable

data class ProductDetailNavArgs(
    val product: Product,
    val lesson: Lesson?
) : NavDirections {
    override val actionId: Int get() {
        return R.id.action_search_fragment_to_product_detail_fragment
    }
    override val arguments: Bundle get() {
        val bundle = Bundle()
        // The check is against the declared class, not the instance, so the same branch runs on
        // every call. If Product supports neither interface, reading arguments throws.
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
            bundle.putParcelable("product", product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
            bundle.putSerializable("product", product as Serializable)
        } else {
            throw UnsupportedOperationException("${Product::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike product, a Lesson type supporting neither interface is left out of the bundle
        // without error, while a null lesson is stored under its key as null.
        if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
            bundle.putParcelable("lesson", lesson as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
            bundle.putSerializable("lesson", lesson as Serializable?)
        }
        return bundle
    }
    override fun toString(): String {
        return "ActionSearchFragmentToProductDetailFragment(product=$product, lesson=$lesson)"
    }
}
