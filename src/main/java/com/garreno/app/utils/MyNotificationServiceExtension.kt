package com.garreno.app.utils

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.onesignal.OSNotification
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal

/** OneSignal's notification service extension (named in the manifest): each push is shown through it. */
class MyNotificationServiceExtension : OneSignal.OSRemoteNotificationReceivedHandler {
  override fun remoteNotificationReceived(context: Context?, notificationReceivedEvent: OSNotificationReceivedEvent?) {
    // --- Read notification details
    val notification: OSNotification? = notificationReceivedEvent?.notification
    // Copy the received notification into a mutable one
    val notifUrl = notification?.mutableCopy()

    // --- Notification Complete Callback ---
    notifUrl?.setExtender(NotificationCompat.Extender { builder ->
      if (notificationManager == null) {
        notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
      }
      builder
    })

    notificationReceivedEvent?.complete(notifUrl)
  }

  /**
   * This is filled lazily by the extender and shared by every call on this instance.
   */
  var notificationManager: NotificationManager? = null
}
