/*
 * Builds the navigation arguments of the downloads-of-one-product screen and reads them back from
 * a Bundle. Both directions use the "download" key. At run time they check whether
 * DownloadsByProduct is Parcelable or Serializable to choose how the value is stored, and they
 * throw when it is neither.
 */
package byproduct

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garreno.persistence.model.DownloadsByProduct
import java.io.Serializable

/** Arguments of the downloads-of-one-product screen: the product's download group. */
data class DownloadsByProductFragmentArgs(
    val download: DownloadsByProduct
) : NavArgs {

    /**
     * Parcelable is tried first. Serializable is used only when the class does not implement
     * Parcelable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(DownloadsByProduct::class.java)) {
            result.putParcelable("download", download as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DownloadsByProduct::class.java)) {
            result.putSerializable("download", download as Serializable)
        } else {
            throw UnsupportedOperationException(DownloadsByProduct::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DownloadsByProductFragmentArgs {
            // The class loader is set so the bundle can unmarshal the app's DownloadsByProduct.
            bundle.setClassLoader(DownloadsByProductFragmentArgs::class.java.classLoader)
            // There is no default value, so a missing key is an error and not an empty argument.
            if (!bundle.containsKey("download")) {
                throw IllegalArgumentException("Required argument \"download\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(DownloadsByProduct::class.java) && !Serializable::class.java.isAssignableFrom(DownloadsByProduct::class.java)) {
                throw UnsupportedOperationException(DownloadsByProduct::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Fails if the key is present but holds null.
            @Suppress("DEPRECATION")
            val download = bundle.get("download") as DownloadsByProduct?
                ?: throw IllegalArgumentException("Argument \"download\" is marked as non-null but was passed a null value.")
            return DownloadsByProductFragmentArgs(download)
        }
    }
}
