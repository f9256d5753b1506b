/*
 * Navigation directions that carry a BottomSheetDialogRequest to the bottom sheet. The request is
 * packed into a new Bundle under the key "request" each time arguments is read.
 */
package ac

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.BottomSheetDialogRequest
import java.io.Serializable

public class EditProfileToBottomSheetAction(public val request: BottomSheetDialogRequest) : NavDirections {

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The storage form is chosen by checking the request class, Parcelable first and then
      // Serializable. A class with neither makes reading arguments throw.
      if (Parcelable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
        result.putParcelable("request", this.request as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
        result.putSerializable("request", this.request as Serializable)
      } else {
        throw UnsupportedOperationException(BottomSheetDialogRequest::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override val actionId: Int
    get() = R.id.action_editProfileFragment_to_bottomSheetDialogFragment

  /**
   * Equality and hash depend only on request, so two actions holding equal requests compare equal
   * and hash alike.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EditProfileToBottomSheetAction) return false
    if (this.request != other.request) return false
    return true
  }

  public override fun hashCode(): Int {
    return request.hashCode()
  }

  public override fun toString(): String {
    return "ActionEditProfileFragmentToBottomSheetDialogFragment(request=$request)"
  }
}
