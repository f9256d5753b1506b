/*
 * Decides whether a download started in the WebView can go to WebviewFragment.handleDownloadUrl at
 * once. Below Android Q it first needs read and write external storage access; without it, the URL
 * is parked in fragment.pendingUrl and a permission request is launched for the result to resume.
 * Each blocked download overwrites pendingUrl, so only the latest one waits. Only the URL is used.
 */
package app.webview.callbacks

import android.Manifest
import android.os.Build
import android.webkit.DownloadListener
import com.garreno.app.utils.webview.WebviewFragment

class DownloadStartListener(val fragment: WebviewFragment) : DownloadListener {

    override fun onDownloadStart(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!fragment.hasPermissions(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
            ) {
                // Remember the download until storage access has been granted
                fragment.pendingUrl = url
                fragment.permissionLauncher.launch(fragment.requiredPermissions)
            } else {
                fragment.handleDownloadUrl(url)
            }
        } else {
            fragment.handleDownloadUrl(url)
        }
    }
}
