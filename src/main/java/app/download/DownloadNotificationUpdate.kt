/*
 * Saves a new status on a stored download, tells the app about it and, for two statuses, posts an
 * alert. update loads the downloads matching downloadId on the IO dispatcher, stops if none match,
 * sets status on the first one and writes it back on IO before broadcasting. Status 3 and status 4
 * then post an alert notification; any other status only saves and broadcasts.
 */
package app.download

import android.content.Context
import android.content.Intent
import android.app.NotificationManager
import android.app.Notification
import android.os.Build

import com.garreno.persistence.model.DownloadItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.alerts.AlertChannels
import app.channels.ChannelApi
import app.download2.DownloadByIdLoader
import app.download2.DownloadUpdateTask
import app.notifications.FontFamily

class DownloadNotificationUpdate(private val context: Context, private val downloadId: Long, private val status: Int, private val lessonName: String) {

    suspend fun update() {
        val list = withContext(Dispatchers.IO) { DownloadByIdLoader.load(context, downloadId) }
        if (list.isEmpty()) {
            return
        }
        val downloadItem = list[0]
        downloadItem.download_status = status
        withContext(Dispatchers.IO) { DownloadUpdateTask.update(context, downloadItem) }
        val intent = Intent()
        // The action includes the package name, and setPackage limits delivery to this app; the
        // updated item travels as an extra keyed by the DownloadItem class name.
        intent.setAction("status_" + context.getPackageName())
        intent.setPackage(context.getPackageName())
        intent.putExtra(DownloadItem::class.java.getName(), downloadItem)
        context.sendBroadcast(intent)
        // Status 3 titles the alert with the item's stored lesson_name, while status 4 uses the
        // lessonName passed to the constructor.
        if (status == 3) {
            val factory = FontFamily(24)
            val lessonTitle = downloadItem.lesson_name.toString()
            val downloadIdInt: Int? = downloadItem.download_ID?.toInt()
            val notification: Notification = FontFamily.build(factory, context, context.getString(2132018253), lessonTitle)
            val manager = context.getSystemService("notification") as NotificationManager
            if (Build.VERSION.SDK_INT >= 26) {
                ChannelApi.prepare()
                manager.createNotificationChannel(AlertChannels.create())
            }
            // The download id, converted to Int, is the notification id, so each download keeps a
            // single alert; a null id falls back to 1.
            manager.notify(downloadIdInt ?: 1, notification)
        } else if (status == 4) {
            val factory = FontFamily(24)
            val downloadIdInt: Int? = downloadItem.download_ID?.toInt()
            val notification: Notification = FontFamily.build(factory, context, context.getString(2132018252), lessonName)
            val manager = context.getSystemService("notification") as NotificationManager
            if (Build.VERSION.SDK_INT >= 26) {
                ChannelApi.prepare()
                manager.createNotificationChannel(AlertChannels.create())
            }
            manager.notify(downloadIdInt ?: 1, notification)
        }
    }
}
