/*
 * Navigation directions that open the option bottom sheet from the sign-up screen, packing the
 * request into a new argument bundle each time arguments is read.
 */
package register

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.BottomSheetDialogRequest
import java.io.Serializable

/** From the sign-up screen to the option bottom sheet, carrying its content under "request". */
data class BottomSheetDirections(val request: BottomSheetDialogRequest) : NavDirections {
    override val actionId: Int
        get() = R.id.action_registerFragment_to_bottomSheetDialogFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked first, so a class implementing both interfaces is stored as
            // Parcelable. A class implementing neither throws here rather than navigating without
            // its request.
            if (Parcelable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
                result.putParcelable("request", request as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
                result.putSerializable("request", request as Serializable)
            } else {
                throw UnsupportedOperationException(BottomSheetDialogRequest::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
