package handlers

import android.content.Context
import android.content.Intent
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal

/**
 * Opens the app's launcher activity when a push notification is tapped. Every entry of the
 * notification's additional data ("screen", "id", "comment_id" ...) becomes a string extra, which
 * MainActivity reads to route to the screen.
 */
class NotificationOpenedHandler(private val context: Context) : OneSignal.OSNotificationOpenedHandler {
    override fun notificationOpened(result: OSNotificationOpenedResult?) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val data = result?.notification?.additionalData
        if (data != null) {
            val keys = data.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                intent.putExtra(key, data.optString(key))
            }
        }
        context.startActivity(intent)
    }
}
