package app.commands

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import androidx.fragment.app.Fragment

/**
 * Watches how the device is held while a video screen is open. When the screen was forced into
 * landscape or portrait (the fullscreen button) and the user now holds the device the same way,
 * the lock is released so turning the device back rotates the screen again. kind 1 is the live
 * screen (released to SENSOR), kind 2 the post detail (released to FULL_USER).
 */
class RotationListener(
    private val fragment: Fragment,
    context: Context,
    private val kind: Int
) : OrientationEventListener(context) {

    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN) return
        val activity = fragment.activity ?: return
        val heldLandscape = orientation in 60..120 || orientation in 240..300
        val heldPortrait = orientation <= 30 || orientation >= 330 || orientation in 150..210
        val requested = activity.requestedOrientation
        val forcedLandscape = requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
            requested == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE ||
            requested == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        val forcedPortrait = requested == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
            requested == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT ||
            requested == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        if ((forcedLandscape && heldLandscape) || (forcedPortrait && heldPortrait)) {
            activity.requestedOrientation = if (kind == 1) ActivityInfo.SCREEN_ORIENTATION_SENSOR
            else ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        }
    }
}
