package notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color

/** Builds the upload channel of the post video worker, like the stories workers' channel. */
object NotificationChannelFactory {
    fun create(channelId: String): NotificationChannel =
        NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW)

    /** Low importance without sound; private visibility hides the content on the lock screen. */
    fun configure(channel: NotificationChannel) {
        channel.lightColor = Color.MAGENTA
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
    }
}
