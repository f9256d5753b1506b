package com.garreno.app.utils

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.onesignal.E0_2
import com.onesignal.F0_2
import com.onesignal.R0_2

class MyNotificationServiceExtension {
  fun remoteNotificationReceived(context: Context?, notificationReceivedEvent: R0_2?) {
    // --- Read notification details
    val notification: F0_2? = notificationReceivedEvent?.d
    // Copy the received notification into a mutable one
    val notifUrl = notification?.let {
      E0_2().also {
        it.q = 1
        it.a = notification.a
        it.b = notification.b
        it.c = notification.c
        it.d = notification.d
        it.e_3 = notification.e_3
        it.f = notification.f
        it.g = notification.g
        it.h = notification.h
        it.i = notification.i
        it.j = notification.j
        it.k = notification.k
        it.l = notification.l
        it.m = notification.m
        it.n = notification.n
        it.o = notification.o
        it.p = notification.p
        it.q = notification.q
        it.r = notification.r
        it.s = notification.s
        it.t = notification.t
        it.u = notification.u
        it.v = notification.v
        it.w = notification.w
        it.x = notification.x
        it.y = notification.y
        it.z = notification.z
        it.A = notification.A
      }
    }

    // --- Notification Complete Callback ---
    notifUrl?.a = NotificationCompat.Extender { builder ->
      if (notificationManager == null) {
        notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
      }
      builder
    }

    notificationReceivedEvent?.a(notifUrl)
  }

  /**
   * This is filled lazily by the extender and shared by every call on this instance.
   */
  var notificationManager: NotificationManager? = null
}
