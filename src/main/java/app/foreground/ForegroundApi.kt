package app.foreground

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * API 29 foreground start for the download service, with the data-sync service type.
 */
@RequiresApi(Build.VERSION_CODES.Q)
object ForegroundApi {

    /** Same notification id the older startForeground(413, ...) path uses. */
    const val NOTIFICATION_ID = 413

    fun start(service: Service, notification: Notification) {
        service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
    }
}
