/*
 * Handles three clicks on the stories camera, chosen by mode. Mode 0 navigates up, mode 1 toggles
 * the camera selector and rebinds, and any other mode launches the media picker with
 * PickerMediaType.INSTANCE.
 */
package listeners

import E.p_2

import H.s_2

import app.ui.binding2.CameraCaptureBinding
import com.garreno.app.ui.stories.camera.StoriesCameraFragment

import android.view.View

import media.PickerMediaType

/** Click listener for the stories camera: close, camera flip and media picker. */
class ClickHandler(val fragment: StoriesCameraFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> fragment.requireNavigator().navigateUp()
            1 -> {
                val binding = fragment.binding as CameraCaptureBinding?
                if (binding != null) {
                    val closeButton = binding.closeButton
                    // No flipping while the close button is invisible.
                    if (closeButton != null && closeButton.getVisibility() == 4) {
                        return
                    }
                }
                val current = fragment.cameraSelector
                val back = p_2.c
                // If the selector equals p_2.c it becomes p_2.b, and any other value, null
                // included, becomes p_2.c. The assignment happens before bindCameraProvider is
                // called.
                fragment.cameraSelector = if (current == back) p_2.b else back
                fragment.bindCameraProvider()
                // rotationBy is relative, so each flip adds 180 degrees over 400 ms and two flips
                // bring the icon back to its starting angle.
                view.animate().rotationBy(180.0f).setDuration(400L).start()
            }
            else -> fragment.pickMediaLauncher.launch(s_2.b(PickerMediaType.INSTANCE))
        }
    }
}
