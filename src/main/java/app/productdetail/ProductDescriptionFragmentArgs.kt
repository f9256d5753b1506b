/*
 * Holds the single required Product argument for the description screen and rebuilds it from a
 * navigation Bundle. fromBundle throws in every case where the product cannot be produced, so a
 * returned instance always holds a product.
 */
package app.productdetail

import android.os.Bundle
import android.os.Parcelable
import com.garreno.persistence.model.Product
import androidx.navigation.NavArgs
import java.io.Serializable

data class ProductDescriptionFragmentArgs(
    val product: Product
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductDescriptionFragmentArgs {
            // The Bundle is given this class's loader first so that the Product inside can be
            // unmarshalled.
            bundle.setClassLoader(ProductDescriptionFragmentArgs::class.java.classLoader)
            val product: Product?
            if (bundle.containsKey("product")) {
                // The check only gates the read; any Parcelable or Serializable Product is then
                // fetched and cast.
                if (Parcelable::class.java.isAssignableFrom(Product::class.java) || Serializable::class.java.isAssignableFrom(
                        Product::class.java
                    )
                ) {
                    product = bundle.get("product") as Product?
                    if (product == null) {
                        throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Product::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key is an error too, since no default is declared.
                throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
            }
            return ProductDescriptionFragmentArgs(product)
        }
    }
}
