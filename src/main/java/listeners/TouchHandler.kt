/*
 * Handles touches for two screens, chosen by mode. A non-zero mode tracks taps for an
 * InputController: on ACTION_UP it decides from lastTapTime whether the tap repeats the last one,
 * calls onTap, then sets repeatTap and stamps the time, and it never consumes the event. Mode 0
 * gives tap-to-focus on the stories camera preview. ACTION_DOWN moves flashButton under the
 * finger. ACTION_UP maps the touch into a metering point, starts focus on the camera control and
 * schedules a DispatchTask 500 ms later. Other actions fall through to performClick.
 */
package listeners

import app.core.bridge.DispatchTask

import E.Q_2
import E.z_2

import app.ui.binding2.CameraCaptureBinding
import app.ui.listeners.InputController
import preview.PreviewPointFactory

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View

import com.garreno.app.ui.stories.camera.StoriesCameraFragment

import java.util.ArrayList
import java.util.Collections

/** Touch listener: mode 0 is tap-to-focus on the camera preview, any other mode reports taps to an [InputController]. */
class TouchHandler(val target: Any, val mode: Int) : View.OnTouchListener {

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (mode != 0) {
            val controller = target as InputController
            if (motionEvent.getAction() == 1) {
                val elapsed = System.currentTimeMillis() - controller.lastTapTime
                // A tap more than 300 ms after the previous one is not a repeated tap.
                if (elapsed < 0L || elapsed > 300L) {
                    controller.repeatTap = false
                }
                controller.onTap()
                // repeatTap is set to true after every onTap, so the next tap sees it unless the
                // 300 ms check clears it first.
                controller.repeatTap = true
                controller.lastTapTime = System.currentTimeMillis()
            }
            return false
        }
        val fragment = target as StoriesCameraFragment
        when (motionEvent.getAction()) {
            0 -> {
                // Removes everything pending on focusHandler, including the DispatchTask posted by
                // an earlier ACTION_UP that has not run yet.
                fragment.focusHandler.removeCallbacksAndMessages(null)
                val binding = fragment.binding as CameraCaptureBinding?
                if (binding != null) {
                    val flashButton = binding.flashButton
                    // This centres the button on the touch: x = 500 with a width of 100 places it
                    // at 450. Without a binding, ACTION_DOWN is not consumed and returns false.
                    flashButton.setX(motionEvent.getX() - flashButton.getWidth() / 2)
                    flashButton.setY(motionEvent.getY() - flashButton.getHeight() / 2)
                    flashButton.setVisibility(0)
                    return true
                }
            }
            1 -> {
                val binding = fragment.binding as CameraCaptureBinding?
                val meteringPointFactory = if (binding != null) binding.previewView.getMeteringPointFactory() else null
                var point: Q_2? = null
                if (meteringPointFactory != null) {
                    val factory = meteringPointFactory as PreviewPointFactory
                    val coords = floatArrayOf(motionEvent.getX(), motionEvent.getY())
                    var unmapped = false
                    // The transform matrix is read and applied under the factory's lock. A null
                    // matrix marks the touch as unmapped, and INVALID_POINT is used instead of the
                    // raw coordinates.
                    synchronized(factory) {
                        val matrix = factory.transformMatrix
                        if (matrix == null) {
                            unmapped = true
                        } else {
                            matrix.mapPoints(coords)
                        }
                    }
                    val mappedPoint = if (unmapped) PreviewPointFactory.INVALID_POINT else PointF(coords[0], coords[1])
                    val x = mappedPoint.x
                    val y = mappedPoint.y
                    val aspectRatio = meteringPointFactory.a
                    val newPoint = Q_2()
                    newPoint.a = x
                    newPoint.b = y
                    newPoint.c = aspectRatio
                    point = newPoint
                }
                if (point != null) {
                    // The first z_2 gets the same point in all three lists and 5000 in a. A second
                    // z_2 then receives read-only views of those lists and the same a, and that
                    // copy is what startFocus receives.
                    val builder = z_2()
                    val firstPoints = ArrayList<Q_2>()
                    builder.b = firstPoints
                    val secondPoints = ArrayList<Q_2>()
                    builder.c = secondPoints
                    val thirdPoints = ArrayList<Q_2>()
                    builder.d = thirdPoints
                    builder.a = 5000L
                    firstPoints.add(point)
                    secondPoints.add(point)
                    thirdPoints.add(point)
                    val action = z_2()
                    action.b = Collections.unmodifiableList(builder.b as ArrayList<Q_2>)
                    action.c = Collections.unmodifiableList(builder.c as ArrayList<Q_2>)
                    action.d = Collections.unmodifiableList(builder.d as ArrayList<Q_2>)
                    action.a = builder.a
                    val camera = fragment.camera
                    if (camera != null) {
                        val cameraControl = camera.cameraInternal.cameraControl
                        if (cameraControl != null) {
                            cameraControl.startFocus(action)
                        }
                    }
                }
                // This is posted even when no point could be built or the camera is missing. A
                // following ACTION_DOWN removes it if it has not run within 500 ms.
                fragment.focusHandler.postDelayed(DispatchTask(fragment, 7), 500L)
                return true
            }
            else -> view.performClick()
        }
        // This is reached after performClick and after an ACTION_DOWN with no binding. Neither
        // case consumes the event.
        return false
    }
}
