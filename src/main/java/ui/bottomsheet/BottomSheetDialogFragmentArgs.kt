/*
 * Carries the single request navigation argument of the bottom-sheet dialog. fromBundle reads it
 * from a Bundle under the key "request", and equality, hash and string form depend only on that
 * request.
 */
package ui.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import com.garreno.persistence.model.BottomSheetDialogRequest
import args.ChallengeUtils
import androidx.navigation.NavArgs
import java.io.Serializable

class BottomSheetDialogFragmentArgs(
  val request: BottomSheetDialogRequest
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as BottomSheetDialogFragmentArgs

    if (request != other.request) return false

    return true
  }

  override fun hashCode(): Int {
    return request.hashCode()
  }

  override fun toString(): String {
    return "BottomSheetDialogFragmentArgs(request=$request)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BottomSheetDialogFragmentArgs {
      val request : BottomSheetDialogRequest?
      if (ChallengeUtils.hasArgument(bundle, "bundle", BottomSheetDialogFragmentArgs::class.java, "request")) {
        // The type check runs at run time on the class object, so a request type that is neither
        // Parcelable nor Serializable fails here instead of at the cast.
        if (Parcelable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java) || Serializable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
          request = bundle.get("request") as BottomSheetDialogRequest?
        } else {
          throw UnsupportedOperationException(BottomSheetDialogRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, so every instance built here holds a
        // non-null request.
        if (request == null) {
          throw IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"request\" is missing and does not have an android:defaultValue")
      }
      return BottomSheetDialogFragmentArgs(request)
    }
  }
}
