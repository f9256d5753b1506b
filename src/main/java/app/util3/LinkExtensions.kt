package app.util3

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Opens this URL in the app that handles it (usually the browser); nothing happens without one. */
fun String.openUrl(activity: Activity) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(this))
    try {
        activity.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
    }
}

/** Opens a WhatsApp chat with this phone number, [message] typed in. */
fun String.shareToWhatsApp(activity: Activity, message: String?) {
    AppUtils.shareToWhatsApp(this, activity, message)
}
