/*
 * Typed arguments for the stories preview screen, read out of a navigation bundle. Only the Uri
 * string is required. The tag id and the front-camera flag have defaults.
 */
package app.media2

import android.os.Bundle
import androidx.navigation.NavArgs

data class StoriesPreviewFragmentArgs(val uriString: String, val selectedTag: Int, val isFrontCameraRecording: Boolean) : NavArgs {


    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): StoriesPreviewFragmentArgs {
            // The class loader is set before reading so the bundle can unpack its values.
            bundle.setClassLoader(StoriesPreviewFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("uri_string")) throw IllegalArgumentException("Required argument \"uri_string\" is missing and does not have an android:defaultValue")
            // A present but null Uri string is rejected, just like a missing one.
            val uriString = bundle.getString("uri_string") ?: throw IllegalArgumentException("Argument \"uri_string\" is marked as non-null but was passed a null value.")
            // A missing tag id defaults to -1, and a missing front-camera flag defaults to false.
            val selectedTag = if (bundle.containsKey("selectedTag")) bundle.getInt("selectedTag") else -1
            val isFrontCameraRecording = if (bundle.containsKey("is_front_camera_recording")) bundle.getBoolean("is_front_camera_recording") else false
            return StoriesPreviewFragmentArgs(uriString, selectedTag, isFrontCameraRecording)
        }
    }
}
