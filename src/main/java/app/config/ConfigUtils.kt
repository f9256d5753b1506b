package app.config

import android.app.Activity
import android.net.Uri
import app.util3.AppUtils

/** Opens the links that come from the backend configuration and from posts. */
object ConfigUtils {

    /** Opens the link in the browser or the app that handles it. */
    @JvmStatic
    fun openLink(url: String, activity: Activity) = AppUtils.openUrl(url, activity)

    @JvmStatic
    fun openUrl(url: String, activity: Activity) = AppUtils.openUrl(url, activity)

    /**
     * Opens a document (PDF, office file) by its address in an app that can show it; the
     * browser's document viewer takes it when no such app is installed.
     */
    @JvmStatic
    fun openInViewer(url: String, activity: Activity) {
        val lower = url.lowercase()
        val address = if (lower.endsWith(".pdf") || lower.endsWith(".doc") || lower.endsWith(".docx") ||
            lower.endsWith(".ppt") || lower.endsWith(".pptx") || lower.endsWith(".xls") || lower.endsWith(".xlsx")) {
            "https://docs.google.com/viewer?url=" + Uri.encode(url)
        } else url
        AppUtils.openUrl(address, activity)
    }
}
