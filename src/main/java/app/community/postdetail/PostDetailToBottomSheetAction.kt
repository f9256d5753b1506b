/*
 * Describes navigation from post detail to the bottom sheet, carrying one request that arguments
 * packs into a fresh Bundle under "request" on each read.
 */
package app.community.postdetail

import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.R
import com.garreno.persistence.model.BottomSheetDialogRequest
import java.io.Serializable
import androidx.navigation.NavDirections

data class PostDetailToBottomSheetAction(
  val request: BottomSheetDialogRequest
) : NavDirections {
  override val actionId: Int = R.id.action_post_detail_to_bottom_sheet

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is tried first, so a request type implementing both interfaces is stored with
      // putParcelable.
      if (Parcelable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
        result.putParcelable("request", this.request as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
        result.putSerializable("request", this.request as Serializable)
      } else {
        // A type with neither interface makes every read of arguments throw.
        throw UnsupportedOperationException(BottomSheetDialogRequest::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun toString(): String {
    // The text names the navigation action rather than this class.
    return "ActionPostDetailFragmentV2ToBottomSheetDialogFragment(request=" + request + ")"
  }
}
