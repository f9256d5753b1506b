/*
 * Hosts a web page that plays a video inside the fragment's layout and turns the page's console
 * output into playback callbacks on the parent fragment. The web view is created once in
 * onViewCreated, detached in onDestroyView and destroyed only in onDestroy, so the same instance
 * survives view recreation and is re-added each time. onResume reloads the URL with autoplay and
 * schedules a delayed PlayerRunnable, and onStop cancels it and reports progress. Console messages
 * update currentTime, durationSeconds, isLive and completionMarked, which onStop and the
 * completion check read.
 */
package webvideo

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout

import app.ui3.BaseFragment
import app.ui3.binding
import com.garreno.app.databinding.WebVideoPlayerFragmentBinding
import widgets.CustomWebView
import app.webview.callbacks.ChromeClient
import app.webview.callbacks.WebClient
import app.lessondetail.PlaybackListener as MediaInterface

import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2

import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBindings
import kotlin.math.roundToInt

class WebVideoPlayerFragment : BaseFragment() {
    var currentTime: Int = 0
    var durationSeconds: Int = 0
    var retryCount: Int = 0
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set once playback first reaches 80 percent, so the completion callback fires at most once
     * per fragment instance.
     */
    var completionMarked: Boolean = false
    var videoUrl: String? = null
    var isLive: Boolean = false
    var mediaInterface: MediaInterface? = null
    var webView: CustomWebView? = null
    var finished: Boolean = false

    fun getBinding(): WebVideoPlayerFragmentBinding {
        // Casts the binding held by the base class, so it is usable only after onCreateView has
        // stored it.
        return binding as WebVideoPlayerFragmentBinding
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = this.parentFragment
        // The listener is taken only from a parent that implements it; otherwise it stays null and
        // every callback call is skipped.
        if (parent is MediaInterface) {
            this.mediaInterface = (parent as? MediaInterface)
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        val args = this.arguments
        if (args != null) {
            this.videoUrl = args.getString("url_param")
        }
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        // Binds views by hand: each lookup runs only if the previous one succeeded, and missingId
        // is advanced before each lookup so that on failure it holds the id of the view that was
        // not found.
        val view = inflater.inflate(2131558726, container, false)
        var missingId = 2131362047
        val btnPopBackStack = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131362047)
        if (btnPopBackStack != null) {
            missingId = 2131362069
            val castBtn = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131362069)
            if (castBtn != null) {
                missingId = 2131362587
                val controls = ViewBindings.findChildViewById<FrameLayout>(view, 2131362587)
                if (controls != null) {
                    val rootLayout = view as ConstraintLayout
                    missingId = 2131362858
                    val pipBtn = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131362858)
                    if (pipBtn != null) {
                        // The root ConstraintLayout fills both the root and the container slots,
                        // so the container is the whole layout.
                        binding = WebVideoPlayerFragmentBinding(rootLayout, btnPopBackStack, castBtn, controls, rootLayout, pipBtn)
                        return getBinding().root
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if the cast button is absent,
        // missingId still holds that button's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        val wv = webView
        // The field is cleared before destroy so later null checks see no view.
        webView = null
        wv?.destroy()
        mediaInterface = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        ((webView?.parent as? ViewGroup))?.removeView(this.webView)
        isLive = false
        retryCount = 0
        // The page clients set in onViewCreated were built with this fragment; plain clients stop
        // the retained web view from calling into a fragment whose view is gone.
        webView?.webViewClient = WebViewClient()
        webView?.webChromeClient = WebChromeClient()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val wv = webView
        wv?.resumeTimers()
        wv?.onResume()
        // Each resume reloads the page from the start with autoplay=true appended, for example a
        // URL with query a=1 becomes one with a=1&autoplay=true.
        if (!finished) {
            val localWebView = webView
            if (localWebView != null) {
                localWebView.loadUrl(Uri.parse(videoUrl.toString()).buildUpon().appendQueryParameter("autoplay", "true").build().toString())
            }
            retryCount = 0
            // Removing all pending messages first keeps a single PlayerRunnable scheduled even
            // after repeated resumes; it runs 8 seconds later.
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.postDelayed(PlayerRunnable(this, 0), 8000L)
        }
    }

    override fun onStop() {
        // Cancels the delayed runnable so it cannot run while the fragment is stopped.
        mainHandler.removeCallbacksAndMessages(null)
        val wv = webView
        wv?.stopLoading()
        wv?.onPause()
        wv?.pauseTimers()
        isLive = false
        // Reports progress as a rounded percentage plus raw seconds, for example 30 of 120 seconds
        // gives 25; a zero duration reports 0 instead of dividing by zero.
        mediaInterface?.onSeek(if (durationSeconds == 0) 0 else (currentTime.toFloat() / durationSeconds * 100.0f).roundToInt(), currentTime, false)
        super.onStop()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three buttons share PostsCallback and differ only in the index passed along with the
        // fragment.
        getBinding().pipBtn.setOnClickListener(
            PostsCallback(
                this,
                0
            )
        )
        getBinding().castBtn.setOnClickListener(
            PostsCallback(
                this,
                1
            )
        )
        getBinding().btnPopBackStack.setOnClickListener(
            PostsCallback(
                this,
                2
            )
        )
        updateActionButtons()
        // The web view is built only on the first view creation; later view creations reuse the
        // retained one.
        if (webView == null) {
            val ctx = requireActivity()
            val customWebView = CustomWebView(ctx, 0)
            (ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as android.view.LayoutInflater)
            webView = customWebView
            customWebView.id = View.generateViewId()
            webView?.layoutParams = ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // A retained web view may still sit in the previous view hierarchy and must be detached
        // first, because adding a view that already has a parent throws.
        val localWebView = webView
        if (localWebView != null) {
            ((localWebView.parent as? ViewGroup))?.removeView(this.webView)
        }
        val constraintSet = ConstraintSet()
        // Index 0 puts the web view first in child order, so the buttons and controls added by the
        // layout are drawn on top of it.
        getBinding().container.addView(this.webView, 0)
        // The clone is taken after addView so the set already contains the web view's id.
        constraintSet.clone(getBinding().container)
        val localWebView2 = webView!!
        // Each connect ties one side of the web view to the same side constant of the container.
        constraintSet.connect(
            localWebView2.id,
            3,
            getBinding().container.id,
            3
        )
        val localWebView3 = webView!!
        constraintSet.connect(
            localWebView3.id,
            1,
            getBinding().container.id,
            1
        )
        val localWebView4 = webView!!
        constraintSet.connect(
            localWebView4.id,
            2,
            getBinding().container.id,
            2
        )
        val localWebView5 = webView!!
        constraintSet.connect(
            localWebView5.id,
            4,
            getBinding().container.id,
            4
        )
        getBinding().controls.setVisibility(if (finished) 8 else 0)
        webView?.webViewClient = WebClient(this, 1)
        val localWebView6 = webView
        if (localWebView6 != null) {
            // URLs containing video/scaleup get the fullscreen client; every other URL uses
            // ChromeClient with this fragment.
            localWebView6.webChromeClient = if (Uri.parse(videoUrl.toString()).buildUpon().appendQueryParameter("autoplay", "true").build().toString().contains("video/scaleup", false)
            ) (FullscreenChromeClient(this) as WebChromeClient) else (ChromeClient(this, 1) as WebChromeClient)
        }
        webView?.setVisibility(0)
        webView?.setScrollContainer(false)
        webView?.setInitialScale(0)
        webView?.setVerticalScrollBarEnabled(false)
        webView?.getSettings()?.domStorageEnabled = true
        webView?.getSettings()?.useWideViewPort = true
        webView?.getSettings()?.loadWithOverviewMode = true
        webView?.getSettings()?.allowFileAccess = true
        webView?.getSettings()?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webView?.getSettings()?.javaScriptEnabled = true
        webView?.setBackgroundColor(-1)
        webView?.getSettings()?.cacheMode = -1
        webView?.getSettings()?.domStorageEnabled = true
        // Lets the page start playback on load without a tap, matching the autoplay parameter
        // added in onResume.
        webView?.getSettings()?.mediaPlaybackRequiresUserGesture = false
        webView?.getSettings()?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }

    fun hideActionButtons() {
        getBinding().pipBtn.setVisibility(8)
        getBinding().castBtn.setVisibility(8)
        getBinding().btnPopBackStack.setVisibility(8)
    }

    /** Picture-in-picture started: the overlay buttons are hidden. */
    fun onPipModeEntered() {
        hideActionButtons()
    }

    /** Back from picture-in-picture: the overlay buttons show again where they apply. */
    fun onPipModeExited() {
        updateActionButtons()
    }

    /**
     * Recomputes each button from the parent fragment type and the URL: picture-in-picture needs
     * the system feature and a LessonDetailFragment or PostDetailFragmentV2 parent, cast needs a
     * LessonDetailFragment parent and billingManager.isCastEnabled(), both are withheld for
     * video/scaleup URLs, and close shows for either parent type.
     */
    fun updateActionButtons() {
        val packageManager = (requireActivity() as MainActivity).packageManager
        val showPip = (packageManager.hasSystemFeature("android.software.picture_in_picture")
            && (parentFragment is LessonDetailFragment || parentFragment is PostDetailFragmentV2)
            && !videoUrl.toString().contains("video/scaleup", false))
        getBinding().pipBtn.setVisibility(if (showPip) 0 else 8)
        val showCast = (parentFragment is LessonDetailFragment
            && billingManager.isCastEnabled()
            && !videoUrl.toString().contains("video/scaleup", false))
        getBinding().castBtn.setVisibility(if (showCast) 0 else 8)
        val showClose = (parentFragment is LessonDetailFragment
            || parentFragment is PostDetailFragmentV2)
        getBinding().btnPopBackStack.setVisibility(if (showClose) 0 else 8)
    }

    companion object {
        /** Handles the playback events that the page reports through console messages. */
        @JvmStatic
        fun handleConsoleMessage(current: WebVideoPlayerFragment, consoleMessage: ConsoleMessage) {
            // Fullscreen events are compared exactly; the later events go through contains.
            if (consoleMessage.message() == "event: enterfullscreen") {
                current.mediaInterface?.onBookmark()
                return
            }
            if (consoleMessage.message() == "event: exitfullscreen") {
                current.mediaInterface?.onShare()
                return
            }
            // Messages containing done! are consumed without any callback.
            if (consoleMessage.message().contains("done!", false)) {
                return
            }
            // Order matters because contains matches prefixes: event: playing_live also contains
            // event: playing and event: play, so it is tested first, and event: playing must
            // likewise precede event: play.
            if (consoleMessage.message().contains("event: playing_live", false)) {
                current.isLive = true
                current.mediaInterface?.onPlayingLive()
                return
            }
            if (consoleMessage.message().contains("event: playing", false)) {
                return
            }
            if (consoleMessage.message().contains("event: play", false)) {
                return
            }
            if (consoleMessage.message().contains("event: pause", false)) {
                current.mediaInterface?.onClose()
                return
            }
            if (consoleMessage.message().contains("event: ended", false)) {
                current.mediaInterface?.onPlay()
                return
            }
            if (consoleMessage.message().contains("event: current_time", false)) {
                // The value is the text after the last space, for example event: current_time 79.6
                // yields 79.6, which rounds to 80.
                val timeStr = consoleMessage.message().substringAfterLast(" ")
                // When toFloatOrNull yields null, the time falls back to 0.
                val time = timeStr.toFloatOrNull()?.let { it.roundToInt() } ?: 0
                current.currentTime = time
                if (!current.completionMarked) {
                    // With durationSeconds 100 and time 80 the percentage is 80, which marks
                    // completion and calls onNote once; while the duration is still 0 the
                    // percentage stays 0 and nothing is marked.
                    val totalPlayed = if (current.durationSeconds != 0) (time.toFloat() / current.durationSeconds * 100.0f).roundToInt() else 0
                    if (totalPlayed >= 80) {
                        current.completionMarked = true
                        current.mediaInterface?.onNote()
                    }
                }
                return
            }
            if (consoleMessage.message().contains("event: duration", false)) {
                // An unparsable value stores 0, which keeps the completion check and the onStop
                // percentage at 0.
                val durationStr = consoleMessage.message().substringAfterLast(" ")
                current.durationSeconds = durationStr.toFloatOrNull()?.let { it.roundToInt() } ?: 0
            }
        }
    }
}
