package listeners

import android.os.Bundle

import androidx.navigation.NavDirections

/**
 * Navigation action from the stories camera to the stories preview.
 *
 * @property uriString      The string representation of the captured/selected media URI.
 * @property selectedTag    The selected tag passed on to the preview.
 * @property isFrontCameraRecording Whether the media was recorded with the front camera.
 */
data class StoriesCameraToPreviewAction(
    val uriString: String,
    val selectedTag: Int,
    val isFrontCameraRecording: Boolean
) : NavDirections {

    /**
     * The destination reads these keys by name, so a key renamed here alone no longer arrives.
     */
    override val arguments: Bundle
        get() {
        val bundle = Bundle()
        bundle.putString("uri_string", uriString)
        bundle.putInt("selectedTag", selectedTag)
        bundle.putBoolean("is_front_camera_recording", isFrontCameraRecording)
        return bundle
    }

    override val actionId: Int = 2131361938

    /**
     * This prints the generated action name rather than the class name.
     */
    override fun toString(): String =
        "ActionStoriesCameraFragmentToStoriesPreviewFragment(uriString=" + uriString +
            ", selectedTag=" + selectedTag +
            ", isFrontCameraRecording=" + isFrontCameraRecording + ")"
}
