package nf

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Opens this url in the browser; a url without a scheme gets "https://" in front. Does nothing
 * when no app can open it.
 */
fun String.toWebFullUrl(activity: Activity) {
    val full = if (startsWith("http://") || startsWith("https://")) this else "https://$this"
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(full)))
    } catch (e: ActivityNotFoundException) {
    }
}
