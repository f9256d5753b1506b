/*
 * A static builder produces the notification from a context, title and text; setAutoCancel makes a
 * tap remove it, and every notification gets the same system download-done icon whatever the
 * outcome.
 */
package app.notifications

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import app.alerts.AlertChannels

/** Builds a download's finished or failed notification on the alert channel (DownloadNotificationUpdate). */
class FontFamily(val kind: Int) {
    companion object {
        fun build(factory: FontFamily, context: Context, title: String, text: String): Notification =
            NotificationCompat.Builder(context, AlertChannels.CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .build()
    }
}
