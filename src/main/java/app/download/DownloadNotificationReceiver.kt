/*
 * Shows download progress in notifications for a download service and can move that service to the
 * foreground. Every method shares the nullable service, manager and builder fields.
 * buildNotification and showProgress each store a fresh builder, ensure the channel on Android 8
 * and later, and post through manager. startForeground registers this receiver for "app.stop", and
 * onReceive then clears the flags and drops service, so startForeground must run again before
 * anything is shown.
 */
package app.download

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat

import com.garreno.app.di.download.DownloadFileService
import com.garreno.persistence.model.DownloadItem

import g2.r_2

import app.channels.ChannelApi
import app.foreground.ForegroundApi

class DownloadNotificationReceiver : BroadcastReceiver() {

    /**
     * Context used for builders, strings and receiver registration; while it is null neither
     * builder method builds anything.
     */
    var service: DownloadFileService? = null

    var manager: NotificationManager? = null

    var builder: r_2? = null

    /**
     * Guards startForeground so the service is moved to the foreground only once, until app.stop
     * clears the flag.
     */
    var foregroundStarted: Boolean = false

    var receiverRegistered: Boolean = false

    override fun onReceive(context: Context, intent: Intent) {
        // Only the app.stop action is handled; any other action, or a null one, leaves all state
        // as it is.
        var action = intent.getAction()
        if (action != null) {
            if (action == "app.stop") {
                foregroundStarted = false
                receiverRegistered = false
                service = null
            }
        }
    }

    /**
     * Builds the ongoing base notification from fixed title and text strings, posts it under 413
     * when manager is set, and returns it for startForeground; it returns null while service is
     * null.
     */
    fun buildNotification(): Notification? {
        val context = service
        var notification: Notification? = null
        if (context != null) {
            val newBuilder = r_2(context, "app.DOWNLOAD_CHANNEL_ID")
            builder = newBuilder
            newBuilder.B.icon = 2131231599
            newBuilder.e = r_2.e(context.getString(2132018257))
            newBuilder.f = r_2.e(context.getString(2132018254))
            newBuilder.w = 1
            newBuilder.t = "progress"
            if (Build.VERSION.SDK_INT >= 26) {
                createChannel()
            }
            if (builder != null) {
              builder?.i(2, true)
            }
            if (manager != null) {
              val notificationManager = manager
              notificationManager?.notify(413, if (builder != null) builder?.c() else null)
            }
            notification = if (builder != null) builder?.c() else null
        }
        return notification
    }

    fun startForeground() {
        val filter = IntentFilter("app.stop")
        val serviceContext = service
        // Registered as not exported, so other apps cannot deliver app.stop to onReceive.
        serviceContext?.let { ContextCompat.registerReceiver(it, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED) }
        receiverRegistered = true
        if (!foregroundStarted) {
            foregroundStarted = true
            val notification = buildNotification() ?: return
            // Android 10 and later go through ForegroundApi.start; older versions call the
            // service's own startForeground with the same id 413 used for the base notification.
            if (Build.VERSION.SDK_INT >= 29) {
                val foregroundService = service
                if (foregroundService != null) {
                    ForegroundApi.start(foregroundService, notification)
                }
            } else {
                service?.startForeground(413, notification)
            }
        }
    }

    fun createChannel() {
        val notificationManager = manager
        // The channel is created only when ChannelApi.existingChannel finds none, so calls from
        // both builder methods do not recreate it; with no manager nothing is created.
        val existingChannel = if (notificationManager != null) ChannelApi.existingChannel(notificationManager) else null

        if (existingChannel == null) {
            ChannelApi.prepare()
            val context = service
            val channel = ChannelApi.newChannel(context?.getString(2132018248))
            val descriptionContext = service
            channel.setDescription(descriptionContext?.getString(2132018249))
            notificationManager?.createNotificationChannel(channel)
        }
    }

    fun showProgress(context: Context, title: String?, notificationId: Int?, progress: Int, downloadItem: DownloadItem) {
        var string: String
        val percent = progress.toInt()
        // Below 1 percent the text is a fixed string and the progress is marked indeterminate; for
        // example, progress 42 shows "42%" and passes 42 against a maximum of 100.
        if (percent < 1) {
            string = context.getString(2132018254)
        } else {
            string = "$percent%"
        }
        // Tapping the action sends the item back to the service as a cancel request
        val intent = Intent(context, DownloadFileService::class.java)
        intent.putExtra(DownloadItem::class.java.getName(), downloadItem)
        intent.putExtra("is_cancel", true)
        // Extras do not tell PendingIntents apart, so the request code 579 is offset by the
        // notification id to give each download its own cancel PendingIntent.
        val pendingIntent = PendingIntent.getService(context, 579 + (notificationId ?: 0), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val downloadService = service
        if (downloadService != null) {
            val newBuilder = r_2(downloadService, "app.DOWNLOAD_CHANNEL_ID")
            builder = newBuilder
            newBuilder.B.icon = android.R.drawable.stat_sys_download
            newBuilder.e = r_2.e(title)
            newBuilder.f = r_2.e(string)
            newBuilder.w = 1
            newBuilder.t = "progress"
            val currentProgress = progress.toInt()
            val indeterminate = currentProgress < 1
            newBuilder.n = 100
            newBuilder.o = currentProgress
            newBuilder.p = indeterminate
            newBuilder.a(2131230943, context.getString(2132018250), pendingIntent)
            if (Build.VERSION.SDK_INT >= 26) {
                createChannel()
            }
            if (builder != null) {
              builder?.i(2, true)
            }
            // With notificationId 5 this posts under 418, and the cancel request code is 584; a
            // null id falls back to 413 and 579, which replaces the base notification posted by
            // buildNotification.
            if (manager != null) {
              val notificationManager = manager
              // Each download gets its own notification id above the base id 413
              notificationManager?.notify((if (notificationId != null) notificationId.toInt() else 0) + 413, if (builder != null) builder?.c() else null)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
