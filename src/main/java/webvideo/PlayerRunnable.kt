package webvideo

import android.net.Uri

/**
 * Posted 8000 ms after each resume: while the page has not reported any playback time, the page
 * is reloaded with autoplay, at most three times, each retry checked again 8000 ms later.
 */
class PlayerRunnable(private val fragment: WebVideoPlayerFragment, private val kind: Int) : Runnable {

    override fun run() {
        if (fragment.finished || fragment.currentTime > 0 || fragment.isLive) return
        if (fragment.retryCount >= 3) return
        val webView = fragment.webView ?: return
        fragment.retryCount++
        webView.loadUrl(
            Uri.parse(fragment.videoUrl.toString()).buildUpon().appendQueryParameter("autoplay", "true").build().toString()
        )
        fragment.mainHandler.postDelayed(PlayerRunnable(fragment, kind), 8000L)
    }
}
