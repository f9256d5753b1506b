/*
 * Navigation directions carrying one product's downloads record to that product's downloads
 * screen; the arguments bundle is rebuilt on each read and holds the record under the key
 * "download".
 */
package downloads

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.DownloadsByProduct
import java.io.Serializable

/** Directions from the downloads list to the downloads of one product ([download]). */
data class DownloadAction(val download: DownloadsByProduct) : NavDirections {
    override val actionId: Int
        get() = R.id.action_myDownloadsFragment_to_downloadsByProductFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked before Serializable, so a type implementing both is stored as
            // a Parcelable; a type implementing neither makes every read of arguments throw.
            if (Parcelable::class.java.isAssignableFrom(DownloadsByProduct::class.java)) {
                result.putParcelable("download", download as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DownloadsByProduct::class.java)) {
                result.putSerializable("download", download as Serializable)
            } else {
                throw UnsupportedOperationException(DownloadsByProduct::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
