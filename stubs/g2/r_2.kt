// Stand-in for the R8-obfuscated androidx.core.app.NotificationCompat.Builder (g2.r_2): its field and member names hand on to the real builder.
package g2

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

class r_2(context: Context, channelId: String) {
    private val builder = NotificationCompat.Builder(context, channelId)

    /** mNotification: only its small icon is read, by c(). */
    val B: Notification = Notification()

    /** mContentTitle */
    var e: CharSequence? = null
        set(value) { field = value; builder.setContentTitle(value) }

    /** mContentText */
    var f: CharSequence? = null
        set(value) { field = value; builder.setContentText(value) }

    /** mVisibility */
    var w: Int = 0
        set(value) { field = value; builder.setVisibility(value) }

    /** mCategory */
    var t: String? = null
        set(value) { field = value; builder.setCategory(value) }

    /** mProgressMax */
    var n: Int = 0
        set(value) { field = value; builder.setProgress(value, o, p) }

    /** mProgress */
    var o: Int = 0
        set(value) { field = value; builder.setProgress(n, value, p) }

    /** mProgressIndeterminate */
    var p: Boolean = false
        set(value) { field = value; builder.setProgress(n, o, value) }

    /** addAction(icon, title, intent) */
    fun a(icon: Int, title: CharSequence?, intent: PendingIntent?): r_2 {
        builder.addAction(icon, title, intent)
        return this
    }

    /** setFlag(mask, value), for the flags the builder has setters for. */
    fun i(mask: Int, value: Boolean) {
        when (mask) {
            Notification.FLAG_ONGOING_EVENT -> builder.setOngoing(value)
            Notification.FLAG_ONLY_ALERT_ONCE -> builder.setOnlyAlertOnce(value)
            Notification.FLAG_AUTO_CANCEL -> builder.setAutoCancel(value)
        }
    }

    /** build() */
    fun c(): Notification {
        builder.setSmallIcon(B.icon)
        return builder.build()
    }

    companion object {
        /** limitCharSequenceLength(cs) */
        fun e(cs: CharSequence?): CharSequence? =
            if (cs != null && cs.length > 5120) cs.subSequence(0, 5120) else cs
    }
}
