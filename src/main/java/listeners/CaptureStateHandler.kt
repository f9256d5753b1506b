/*
 * Turns capture actions and zoom changes from the stories camera UI into calls on a
 * StoriesCameraFragment's camera objects. A non-zero mode reads the value as a Float zoom and
 * hands it to the camera control. Mode 0 reads it as a CaptureButton.CaptureAction. If the
 * fragment reports that it cannot run all use cases together, the image and video captures are
 * swapped on the camera provider before recording starts or a photo is taken. Exceptions while
 * starting are caught and shown as a message on the preview view instead of propagating, and every
 * path returns D_2.a.
 */
package listeners

import functions.ActionHandler

import app.ui.binding2.CameraCaptureBinding
import com.garreno.app.ui.stories.camera.CaptureButton
import com.garreno.app.ui.stories.camera.StoriesCameraFragment
import errors.IllegalBranchException

import android.view.View

import h2.a_2

import ce.k_2

import mf.D_2

/** Mode 0 handles capture button actions; any other mode applies a zoom value. */
class CaptureStateHandler(val fragment: StoriesCameraFragment, val mode: Int) : ActionHandler {

    override fun invoke(value: Any?): Any? {
        val done = D_2.a
        if (mode != 0) {
            // If the camera or its control is still null, the zoom value is dropped rather than
            // kept for later.
            val zoom = value as Float
            val camera = fragment.camera
            if (camera != null) {
                val cameraControl = camera.cameraInternal.cameraControl
                if (cameraControl != null) {
                    cameraControl.setZoom(zoom)
                }
            }
            return done
        }
        when (value as CaptureButton.CaptureAction) {
            CaptureButton.CaptureAction.START_RECORDING -> {
                // Recording starts only while movieFile is null, so a repeated START_RECORDING
                // during a recording does nothing.
                if (fragment.movieFile == null) {
                    try {
                        // Without concurrent use case support, swap the image capture for the video capture.
                        if (!fragment.supportsAllUseCases.value) {
                            // Unbind runs before bind, so preview plus video capture replaces
                            // preview plus image capture. cameraSelector is force-unwrapped, so a
                            // null selector throws here and is caught below.
                            fragment.cameraProvider?.unbind(fragment.imageCapture)
                            fragment.cameraProvider?.bind(fragment, fragment.cameraSelector!!, fragment.preview, fragment.videoCapture)
                        }
                        fragment.startVideoRecording()
                    } catch (e: Exception) {
                        // Any exception from rebinding or starting, including a null
                        // cameraSelector, ends here. With no binding, the failure passes with no
                        // message.
                        val binding = fragment.binding as CameraCaptureBinding?
                        if (binding != null) {
                            val view: View = binding.previewView
                            val string = fragment.getString(2132017642)
                            val snackBar = k_2.h(view, string, 0)
                            val color = a_2.getColor(view.getContext(), 2131100835)
                            snackBar.i.setBackgroundColor(color)
                            snackBar.k(a_2.getColor(view.getContext(), 2131100838))
                            snackBar.l()
                        }
                    }
                }
            }
            // STOP_RECORDING calls the same fragment method as the start path, without the
            // movieFile check or any rebinding.
            CaptureButton.CaptureAction.STOP_RECORDING -> fragment.startVideoRecording()
            CaptureButton.CaptureAction.TAKE_PICTURE -> {
                val binding = fragment.binding as CameraCaptureBinding?
                if (binding == null || binding.captureButton.getVisibility() != 4) {
                    try {
                        // Without concurrent use case support, swap the video capture for the image capture.
                        if (!fragment.supportsAllUseCases.value) {
                            // This mirrors the recording path: video capture is unbound before
                            // image capture is bound alongside the preview.
                            fragment.cameraProvider?.unbind(fragment.videoCapture)
                            fragment.cameraProvider?.bind(fragment, fragment.cameraSelector!!, fragment.preview, fragment.imageCapture)
                        }
                        fragment.takePhoto()
                    } catch (e: Exception) {
                        val binding1 = fragment.binding as CameraCaptureBinding?
                        if (binding1 != null) {
                            val view: View = binding1.previewView
                            val string = fragment.getString(2132017642)
                            val snackBar = k_2.h(view, string, 0)
                            val color = a_2.getColor(view.getContext(), 2131100835)
                            snackBar.i.setBackgroundColor(color)
                            snackBar.k(a_2.getColor(view.getContext(), 2131100838))
                            snackBar.l()
                        }
                    }
                }
            }
            else -> throw IllegalBranchException(0)
        }
        return done
    }
}
