package app.alerts

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/** The channel of the notifications that tell a download finished or failed (API 26 and later). */
@RequiresApi(Build.VERSION_CODES.O)
object AlertChannels {

    const val CHANNEL_ID = "app.DOWNLOAD_ALERT_CHANNEL_ID"

    fun create(): NotificationChannel =
        NotificationChannel(CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_DEFAULT)
}
