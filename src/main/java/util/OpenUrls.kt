package util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Opens this link in another app (the browser, or whichever app handles it). */
fun String.openUrlExternal(activity: Activity) {
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this)))
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

/** Opens the file at this link in an app that can show it. */
fun String.openFileUrl(activity: Activity) {
    openUrlExternal(activity)
}
