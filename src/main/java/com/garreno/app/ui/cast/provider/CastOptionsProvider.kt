/*
 * Builds the Cast framework configuration. It sets the receiver app ID from a string resource and
 * allows launch on Android receivers. The media notification has three actions, and both the
 * notification and the expanded controller open ExpandedControlsActivity. CastImagePicker picks
 * the artwork, and no extra session providers are added.
 */
package com.garreno.app.ui.cast.provider

import imagepicker.CastImagePicker
import android.content.Context
import com.garreno.app.R
import com.garreno.app.ui.cast.views.ExpandedControlsActivity
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        // intArrayOf(1, 2) indexes the action list, so the compact notification shows toggle
        // playback and stop casting, while skip next appears only in the expanded notification.
        val notificationOptions = NotificationOptions.Builder()
            .setActions(
                listOf(
                    MediaIntentReceiver.ACTION_SKIP_NEXT,
                    MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
                    MediaIntentReceiver.ACTION_STOP_CASTING
                ), intArrayOf(1, 2)
            )
            .setTargetActivityClassName(ExpandedControlsActivity::class.java.name).build()

        val mediaOptions = CastMediaOptions.Builder()
            .setImagePicker(CastImagePicker())
            .setNotificationOptions(notificationOptions)
            .setExpandedControllerActivityClassName(ExpandedControlsActivity::class.java.name).build()

        // Allows the session to launch on Android-based receiver devices as well as standard Cast
        // receivers.
        val launchOptions = LaunchOptions.Builder()
            .setAndroidReceiverCompatible(true).build()

        return CastOptions.Builder().setLaunchOptions(launchOptions)
            .setReceiverApplicationId(context.getString(
                R.string.cast_app_id)
            )
            .setCastMediaOptions(mediaOptions).build()
    }

    /**
     * Returning null leaves only the framework's default Cast session provider in use.
     */
    override fun getAdditionalSessionProviders(appContext: Context): List<SessionProvider>? = null
}
