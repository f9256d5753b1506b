/*
 * Carries the product screen's arguments to and from a Bundle: toBundle writes both values as
 * Parcelable, and fromBundle rebuilds the args from whatever bundle the screen receives, checking
 * the required product first.
 */
package app.productdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Product
import java.io.Serializable

/** Arguments of the product screen: the product, and the lesson to open in it, if any. */
data class ProductDetailFragmentArgs(
    val product: Product,
    val lesson: Lesson? = null
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // Both values are cast to Parcelable whatever the class offers, so a Serializable-only
        // Product would fail here.
        result.putParcelable("product", product as Parcelable)
        // A null lesson is still written, so the "lesson" key exists and fromBundle reads it back
        // as null.
        result.putParcelable("lesson", lesson as Parcelable?)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductDetailFragmentArgs {
            // Parcelable values can only be rebuilt from the bundle with a class loader that knows
            // Product and Lesson.
            bundle.setClassLoader(ProductDetailFragmentArgs::class.java.classLoader)
            // A bundle without "product" throws here. A "product" key that holds null passes this
            // check but throws below.
            if (!bundle.containsKey("product")) {
                throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(Product::class.java) && !Serializable::class.java.isAssignableFrom(Product::class.java)) {
                throw UnsupportedOperationException(Product::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            @Suppress("DEPRECATION")
            val product = bundle.get("product") as Product?
                ?: throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
            @Suppress("DEPRECATION")
            val lesson = if (bundle.containsKey("lesson")) bundle.get("lesson") as Lesson? else null
            return ProductDetailFragmentArgs(product, lesson)
        }
    }
}
