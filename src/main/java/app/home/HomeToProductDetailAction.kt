/*
 * Describes one navigation action by its fixed action id, carrying a product and an optional
 * lesson. When arguments is read, it packs them into a new Bundle under the keys "product" and
 * "lesson".
 */
package app.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Product
import java.io.Serializable

data class HomeToProductDetailAction(
    val product: Product,
    val lesson: Lesson?
) : NavDirections {
    override val actionId: Int get() {
        return 2131361880
    }

    override val arguments: Bundle get() {
        var bundle: Bundle = Bundle()
        // Product must be Parcelable or Serializable, checked on the class, or building the bundle
        // throws; Parcelable wins when both apply.
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) bundle.putParcelable(
            "product", product as Parcelable
        )
        else if (Serializable::class.java.isAssignableFrom(Product::class.java))
            bundle.putSerializable("product", product as Serializable)
        else throw UnsupportedOperationException(Product::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")

        // A null lesson is still stored under "lesson"; if Lesson were neither type, it would be
        // left out without an error.
        if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) bundle.putParcelable(
            "lesson", lesson as Parcelable?
        )
        else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) bundle.putSerializable(
            "lesson", lesson as Serializable?
        )
        return bundle
    }

    override fun toString(): String =
        "ActionHomeFragmentToProductDetailFragment(product=" + product + ", lesson=" + lesson + ")"
}
