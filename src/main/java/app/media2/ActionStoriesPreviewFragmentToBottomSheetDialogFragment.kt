/*
 * Navigation action from the stories preview screen to the bottom-sheet dialog screen, carrying
 * one bottom-sheet request as its only argument.
 */
package app.media2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.BottomSheetDialogRequest
import java.io.Serializable

data class ActionStoriesPreviewFragmentToBottomSheetDialogFragment(val request: BottomSheetDialogRequest) : NavDirections {

    override val actionId: Int
        get() = R.id.action_storiesPreviewFragment_to_bottomSheetDialogFragment

    override val arguments: Bundle
        get() = Bundle().apply {

            // The request is put in the bundle under the key "request". It is written as a
            // Parcelable if its class implements Parcelable, otherwise as a Serializable. If it
            // implements neither, reading the arguments throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
                putParcelable("request", request as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java)) {
                putSerializable("request", request as Serializable)
            } else {
                throw UnsupportedOperationException(BottomSheetDialogRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
}
