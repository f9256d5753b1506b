package app.channels

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * API 26 notification-channel calls for the download notifications, kept apart so older
 * versions never load NotificationChannel.
 */
@RequiresApi(Build.VERSION_CODES.O)
object ChannelApi {

    const val DOWNLOAD_CHANNEL_ID = "app.DOWNLOAD_CHANNEL_ID"

    /** The download channel already registered with the manager, or null. */
    fun existingChannel(manager: NotificationManager): NotificationChannel? =
        manager.getNotificationChannel(DOWNLOAD_CHANNEL_ID)

    /** Marks the point where channel objects are needed; nothing has to be set up before them. */
    fun prepare() {
    }

    /** A new low-importance download channel with the given user-visible name. */
    fun newChannel(name: String?): NotificationChannel =
        NotificationChannel(DOWNLOAD_CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW)
}
