/*
 * Describes the move from lesson detail to the bottom sheet dialog, carrying one request object.
 * Each read of arguments builds a new Bundle holding the request under "request", as Parcelable if
 * its class implements that, otherwise as Serializable.
 */
package app.lessondetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.BottomSheetDialogRequest
import java.io.Serializable

data class ActionLessonDetailFragmentToBottomSheetDialogFragment(
  val request: BottomSheetDialogRequest
) : NavDirections {
  override val actionId: Int
    get() = R.id.action_lessonDetailFragment_to_bottom_sheet_dialog

  @Suppress("CAST_NEVER_SUCCEEDS")
  final override val arguments: Bundle
    get() {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
      result.putParcelable("request", this.request as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
      result.putSerializable("request", this.request as Serializable)
    } else {
      // A request class of neither kind makes every read of arguments throw.
      throw UnsupportedOperationException(BottomSheetDialogRequest::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }
}
