/*
 * The activity sets up edge-to-edge system bars and its root layout, counts app openings in
 * preferences, and wires observers on the view model and config sources in onCreate before passing
 * the launch intent through onNewIntent. Each intent becomes a NotificationDirection, built from
 * the "screen" and "id" extras or from URL path segments, or else a pending scheme link; both are
 * published as LiveData for fragments to act on. Play update state is tracked through one listener
 * whose registration flag lives on the view model, and a downloaded update shows a snackbar that
 * installs it. Lesson downloads are gated by a plan limit and runtime permissions, and leaving the
 * app while a video fragment is current enters picture-in-picture.
 */
package com.garreno.app.ui

import com.onesignal.OneSignal
import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Rational
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import auth.AuthController
import base.BaseActivity
import app.cast.CastUtils
import com.garreno.app.R
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.NotificationDirection
import com.garreno.persistence.model.PostsViewRequest
import com.facebook.applinks.AppLinkData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.review.ReviewManagerFactory
import app.network.LiveDataHolder
import app.session.AppFeatures
import app.startup.StartupViewModel as MainViewModel
import kotlinx.coroutines.launch
import app.ui2.Dispatcher
import logging.LogDispatcher
import org.koin.android.ext.android.get
import org.koin.core.qualifier.named
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.viewbinding.ViewBindings
import app.startup.LessonDownloadAction
import app.startup.MainActivityHandler
import app.startup.MainActivityListener
import promo.PromoDialog
import state.ScreenState
import themes.ThemeAttrs

/**
 * Main activity: hosts the fragment graph and routes notification and deep-link intents.
 */
class MainActivity : BaseActivity() {

    var screenState: ScreenState? = null
    /**
     * Set in onCreate and cleared in onDestroy; showSnackbar reads it with !! inside a try, so a
     * call after onDestroy ends in the catch block.
     */
    var binding: Dispatcher? = null
    var promoDialog: PromoDialog? = null
    /**
     * Lazy, so the AuthController is first built in onNewIntent, when the activity is already
     * usable as a Context.
     */
    private val deepLinkHandler by lazy { AuthController(this) }
    private val mainViewModel: MainViewModel by viewModel()
    /**
     * Supplies downloadsLimit, the cap that requestLessonDownload checks before any permission
     * prompt.
     */
    private val lessonLimitProvider by lazy { get<AppFeatures>() }
    private val sessionStore by lazy { get<LiveDataHolder>() }
    /**
     * Created once per activity instance; getAppUpdateManager returns this same object, so
     * listener registration and removal act on one manager.
     */
    private val updateManager by lazy { AppUpdateManagerFactory.create(this) }
    /**
     * Written with postValue from onNewIntent, so observers see the value on a later main-thread
     * pass, not during the call.
     */
    val notificationDirection = MutableLiveData<NotificationDirection>()
    /** Directions the main screen follows once it is showing. */
    val pendingDirection = MutableLiveData<Any?>()
    /**
     * Carries the delayed counter refresh posted in onCreate; onStop removes everything queued on
     * it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One listener instance is kept so that unregisterListener removes exactly the object that
     * registerListener added.
     */
    private val updateListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showSnackbar()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory must be set before super.onCreate, because super.onCreate can restore saved
        // fragments and those are built through the factory.
        supportFragmentManager.fragmentFactory = get<FragmentFactory>()
        val defaultScrim = Color.TRANSPARENT
        // Fallback style, kept if reading the theme attribute throws.
        var systemBarStyle: SystemBarStyle = SystemBarStyle.auto(defaultScrim, defaultScrim)
        try {
            // Index 0 of the typed array is the first attribute of ThemeAttrs.systemBarAttrs; a
            // missing value reads as false, which selects the dark style.
            val typedArr = obtainStyledAttributes(2132082709, ThemeAttrs.systemBarAttrs)
            val isLight = typedArr.getBoolean(0, false)
            typedArr.recycle()
            systemBarStyle = if (!isLight) {
                SystemBarStyle.dark(defaultScrim)
            } else {
                SystemBarStyle.light(defaultScrim, defaultScrim)
            }
        } catch (e: Exception) {
        }
        // Below API 29 the bars keep their default styling and content is not drawn behind them.
        if (Build.VERSION.SDK_INT >= 29) {
            enableEdgeToEdge(systemBarStyle, systemBarStyle)
        }

        super.onCreate(savedInstanceState)

        // The root is inflated by hand; the coordinator child is required, and a missing child
        // fails with an exception naming its resource.
        val view = layoutInflater.inflate(2131558429, null, false)
        val coordinatorLayout = ViewBindings.findChildViewById<CoordinatorLayout>(view, 2131362416)
        if (coordinatorLayout == null) {
            val resourceName = view.resources.getResourceName(2131362416)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast requires the layout's root to be a ConstraintLayout; any other root throws a
        // ClassCastException here.
        val rootLayout = view as ConstraintLayout
        binding = Dispatcher(rootLayout, coordinatorLayout, false, 9)
        setContentView(rootLayout)
        val currentBinding = binding!!
        // Edge-to-edge lets content run under the bars, so the root is padded by the system bar
        // insets; the insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(currentBinding.root as ConstraintLayout) { insetsView, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            insetsView.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            insets
        }

        // A missing key reads as DEFAULT_VALUE, so the first launch stores 1, the second 2, and so
        // on.
        val openings = preferences().get(Int::class.java, "app_openings") ?: DEFAULT_VALUE
        preferences().put(openings + 1, "app_openings")
        // Applied once now and again each time sessionStore's LiveData changes.
        applyScreenRecordingPolicy()

        sessionStore.liveData.observe(this) {
            applyScreenRecordingPolicy()
        }
        // Push registration follows sign-in and sign-out (the user's id as OneSignal's external user id).
        getViewModel().userState.observe(this) { it?.let(MainActivityHandler(this, 5)) }
        // An empty observer still makes these LiveData active while the activity is started.
        getViewModel().lessons.observe(this) { }
        sharedEvents.observe(this) { }
        getViewModel().navigationEvent.observe(this) { }
        getViewModel().messageEvent.observe(this) { }
        // Any change of the counter source re-reads the unread count.
        configProvider().counterLiveData.observe(this) {
            refreshCounter()
        }
        // The backend's configs are stored and applied, and the Remote Config kill switch opens
        // the disabled screen.
        getViewModel().configs.observe(this) { it?.let(MainActivityHandler(this, 4)) }
        statusLiveData.observe(this) { it?.let(MainActivityHandler(this, 3)) }
        // The viewed posts sent by pushViewedPosts are cleared once the backend took them.
        getViewModel().viewedPostsResult.observe(this) { it?.let(MainActivityHandler(this, 2)) }
        // Play is asked once per start whether an update is out; a flexible one starts downloading.
        getAppUpdateManager().appUpdateInfo.addOnSuccessListener(MainActivityHandler(this, 6))

        // Runs on every onCreate, so the flag alternates between true and false across creations.
        toggleFlagValue()
        pushViewedPosts()
        val intent = getIntent()
        // Routing the launch intent through onNewIntent lets cold starts and later intents share
        // one parsing path; setIntent there stores the same intent again.
        onNewIntent(intent)

        val viewModel = getViewModel()
        // Runs in viewModelScope, so the sync is not cancelled by a configuration change that
        // recreates the activity.
        viewModel.viewModelScope.launch {
            viewModel.syncDownloads(this@MainActivity)
        }
        // Removed in onStop, so the refresh is skipped if the activity stops within five seconds.
        mainHandler.postDelayed(Runnable {
            this.refreshCounter()
        }, 5000L)

        // The count stored above is 1 on the first launch, so the promo shows on that opening;
        // closing it through its callback clears the session.
        if ((preferences().get(Int::class.java, "app_openings") ?: DEFAULT_VALUE) <= 1) {
            promoDialog = PromoDialog(this).apply {
                show {
                    clearSession()
                }
            }
        }
    }

    override fun onDestroy() {
        // Removes the update listener before the binding is released, so no snackbar is requested
        // against a destroyed view.
        unregisterUpdateListener()
        binding = null
        super.onDestroy()
    }

    fun showSnackbar() {
        try {
            val currentBinding = binding!!
            val snackbar = Snackbar.make(
                currentBinding.root as ConstraintLayout,
                getString(2132017229),
                -2
            )
            // completeUpdate installs the update that Play has already downloaded.
            snackbar.setAction(getString(2132018394)) {
                getAppUpdateManager().completeUpdate()
            }
            snackbar.setActionTextColor(ContextCompat.getColor(this, 2131100094))
            snackbar.show()
        } catch (e: Exception) {
            // Failures, a null binding included, are printed and not rethrown.
            e.printStackTrace()
        }
    }

    /**
     * The flag is only ever added here; a later config that turns the setting off leaves
     * FLAG_SECURE set on this window.
     */
    fun applyScreenRecordingPolicy() {
        val configs = configProvider().configs()
        if (configs?.prevent_screen_recording == true) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    fun registerUpdateListener() {
        // The flag on the view model makes repeated calls register the listener once;
        // unregisterUpdateListener resets it.
        if (getViewModel().isUpdateListenerRegistered) {
            return
        }
        getAppUpdateManager().registerListener(updateListener)
        getViewModel().isUpdateListenerRegistered = true
    }

    fun pushViewedPosts() {
        val viewedPostsRequest = preferences().get(PostsViewRequest::class.java, "viewed_posts")
        // Posts are sent only when the stored list is non-empty and the user is signed in;
        // otherwise they stay in preferences for a later call.
        if (viewedPostsRequest?.posts?.isNotEmpty() == true && configProvider().isAuthenticated()) {
            getViewModel().viewedPosts.value = viewedPostsRequest
        }
    }

    /**
     * Returns true only when no permission prompt was needed and the download path was taken.
     * Example: a limit of 3 with 3 downloaded shows the plan dialog and returns false before any
     * permission check.
     */
    fun requestLessonDownload(lesson: Lesson, downloadedCount: Int): Boolean {
        val maxAllowed = lessonLimitProvider.downloadsLimit()
        if (downloadedCount >= maxAllowed) {
            // The plural form and the number shown both come from maxAllowed.
            val planMessage = resources.getQuantityString(
                2131886082,
                maxAllowed,
                maxAllowed
            )
            MaterialAlertDialogBuilder(this)
                .setTitle(getString(2132017576))
                .setMessage(getString(2132017598, planMessage))
                .setPositiveButton(getString(2132018593)) { _, _ -> }
                .show()
            return false
        }
        // The lesson is kept on the view model before the permission branches, so it is still held
        // there when a prompt interrupts this call.
        getViewModel().lesson = lesson
        val sdkVersion = Build.VERSION.SDK_INT
        val launcher = permissionLauncher
        // At most one permission is requested per call, and the call returns false. Example: on
        // API 28 a missing write permission is requested; on API 31 only read is checked, because
        // the write branch covers API 29 and below.
        if (sdkVersion >= 33 && !hasPermissions(arrayOf("android.permission.POST_NOTIFICATIONS"))) {
            launcher.launch("android.permission.POST_NOTIFICATIONS")
        } else if (sdkVersion <= 29 && !hasPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"))) {
            launcher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
        } else if (sdkVersion <= 32 && !hasPermissions(arrayOf("android.permission.READ_EXTERNAL_STORAGE"))) {
            launcher.launch("android.permission.READ_EXTERNAL_STORAGE")
        } else {
            val id = lesson.id
            if (id != null) {
                // lifecycleScope cancels the download action if the activity is destroyed first.
                lifecycleScope.launch {
                    LessonDownloadAction(this@MainActivity, id, lesson).run()
                }
            }
            return true
        }
        return false
    }

    fun refreshCounter() {
        if (configProvider().isAuthenticated()) {
            // Signed-out users leave the counter untouched; a null unread count is stored as 0.
            getViewModel().counter.value = configProvider().unreadCount() ?: 0
        }
    }

    fun maybeRequestAppReview() {
        val openings = preferences().get(Int::class.java, "app_openings") ?: DEFAULT_VALUE
        val currentTime = System.currentTimeMillis()
        val lastRequestTime =
            preferences().get(Long::class.java, "last_app_rate_time") ?: 0L
        // Ask for a review after enough app openings, at most once every three days.
        if (openings >= 8 && currentTime - lastRequestTime >= 3 * 24 * 60 * 60 * 1000) {
            // The time is saved before the flow is requested, so a failed request is not retried
            // until the window passes again.
            preferences().put(System.currentTimeMillis(), "last_app_rate_time")
            val context = applicationContext ?: this@MainActivity
            val reviewManager = ReviewManagerFactory.create(context)
            val task = reviewManager.requestReviewFlow()
            task.addOnCompleteListener { result ->
                if (result.isSuccessful) {
                    // The review sheet needs the activity, not the application context used to
                    // create the manager.
                    reviewManager.launchReviewFlow(this, result.result)
                }
            }
        }
    }

    /** Registers the signed-in user with the push service under its id (external user id). */
    fun saveEnrollmentToken() {
        getViewModel().currentUser()?.id?.let { OneSignal.setExternalUserId(it.toString()) }
    }

    fun toggleFlagValue() {
        val flag = getViewModel().flag
        // A null or false value becomes true, and true becomes false.
        flag.value = flag.value != true
    }

    fun getCurrentFragment(): Fragment? {
        // First looks at the lesson nav host; if its primary fragment is a MainFragment, that
        // fragment resolves the visible child itself.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.lesson_host_fragment)
        var resolvedFragment =
            if (navHostFragment?.childFragmentManager != null) navHostFragment.childFragmentManager.primaryNavigationFragment else null
        if (resolvedFragment is MainFragment) {
            return resolvedFragment.getCurrentFragment()
        }
        // Otherwise the activity's own primary navigation fragment is used, and its first child
        // fragment is returned.
        resolvedFragment = supportFragmentManager.primaryNavigationFragment
        if (resolvedFragment != null) {
            return resolvedFragment.childFragmentManager.fragments[0]
        }
        return null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // parseNotificationDirection reads getIntent(), so the new intent must be stored before
        // parsing.
        setIntent(intent)

        // A direction from extras or known path segments wins; only when none is found is a link
        // checked against the scheme string registered in Koin under "baseScheme".
        parseNotificationDirection()?.let { direction ->
            notificationDirection.postValue(direction)
        } ?: intent.data?.takeIf { it.scheme == get<String>(named("baseScheme")) }?.let {
            // A link of the app's scheme (exampleapp://product/2) is kept for the main screen's
            // handleDeepLink, which follows it once the user is signed in.
            pendingDirection.postValue(it.toString())
        }

        try {
            // Exceptions from the AuthController are printed so that the deferred app-link fetch
            // below still runs.
            deepLinkHandler.handleIntent(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        AppLinkData.fetchDeferredAppLinkData(this) { }
    }

    fun parseNotificationDirection(): NotificationDirection? {
        // A non-empty "screen" extra takes precedence over the intent's data URL.
        val screen = getIntent()?.getStringExtra("screen")

        return if (screen.isNullOrEmpty()) {
            val segments = getIntent().getData()?.pathSegments
            val lastSegment = getIntent().getData()?.lastPathSegment
            // Branches are tried in order, so the first matching segment wins. Example:
            // /lessons/42 gives a lesson with id 42, /lessons/abc gives null, and
            // /products/lessons/5 gives a lesson, not a product.
            when {
                segments?.contains("lessons") == true -> {
                    lastSegment?.toIntOrNull()?.let {
                        NotificationDirection(screen = "lesson", id = it)
                    }
                }
                segments?.contains("products") == true -> {
                    lastSegment?.toIntOrNull()?.let {
                        NotificationDirection(screen = "product", id = it)
                    }
                }
                segments?.contains("clips") == true -> {
                    if (LogDispatcher.loggerCount() > 0) {
                        LogDispatcher.dispatch()
                    }
                    // Clips keep the last segment as a text share code; it is not parsed as a
                    // number.
                    lastSegment?.let {
                        NotificationDirection(
                            screen = "clips",
                            shareCode = it
                        )
                    }
                }
                segments?.contains("challenges") == true -> {
                    lastSegment?.toIntOrNull()?.let {
                        NotificationDirection(screen = "challenge", id = it)
                    }
                }
                segments?.contains("activities") == true -> {
                    lastSegment?.toIntOrNull()?.let {
                        NotificationDirection(screen = "activity", id = it)
                    }
                }
                else -> null
            }
        } else {
            when (screen) {
                "lesson", "product", "live", "post", "story" -> {
                    // A missing or non-numeric "id" extra yields null, so no direction is posted.
                    getIntent().getStringExtra("id")?.toIntOrNull()?.let { notifId ->
                        NotificationDirection(screen = screen, id = notifId)
                    }
                }
                "comment" -> {
                    val postId = getIntent().getStringExtra("id")?.toIntOrNull()
                    val commentId = getIntent().getStringExtra("comment_id")?.toIntOrNull()
                    // Both the post id and the comment id must parse, or the comment direction is
                    // dropped.
                    if (postId != null && commentId != null) {
                        NotificationDirection(screen = screen, id = postId, comment_id = commentId)
                    } else {
                        null
                    }
                }
                else -> null
            }
        }
    }

    fun getAppUpdateManager(): AppUpdateManager {
        return updateManager
    }

    fun getViewModel(): MainViewModel {
        return mainViewModel
    }

    fun unregisterUpdateListener() {
        // The guard makes the call harmless when nothing was registered, as onDestroy calls it on
        // every teardown.
        if (!getViewModel().isUpdateListenerRegistered) {
            return
        }
        getAppUpdateManager().unregisterListener(updateListener)
        getViewModel().isUpdateListenerRegistered = false
    }

    fun clearSession() {
        val castContext = castContext
        // An active cast session is ended before the session data is cleared.
        if (castContext != null && CastUtils.isCastConnected(castContext)) {
            this.castContext?.sessionManager?.endCurrentSession(true)
        }
        configProvider().clear()
        getViewModel().viewModelScope.launch {
            // recreate runs only after logout returns, so the new activity instance starts from
            // the signed-out state.
            getViewModel().logout()
            recreate()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshCounter()
        // The check repeats on each resume, so an update that finished downloading in the
        // background still prompts.
        getAppUpdateManager().appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showSnackbar()
            }
        }
    }

    override fun onStop() {
        // Passing null removes every callback and message on this handler, the delayed refresh
        // included.
        mainHandler.removeCallbacksAndMessages(null as Any?)
        super.onStop()
    }

    /**
     * Property initializers run while the activity is constructed, which meets the rule that
     * launchers are registered before the activity starts.
     */
    val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(), MainActivityListener(this)
        )

    val activityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }

    companion object {
        /**
         * Used when the stored openings count is missing.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Enter picture-in-picture when the current fragment is showing a video.
        val currentFragment = getCurrentFragment() ?: return

        if (currentFragment is LessonDetailFragment) {
            val lesson = currentFragment.currentLesson()
            // The comparison is case-sensitive: only the exact type "VIDEO" enters
            // picture-in-picture.
            if (lesson.type.equals("VIDEO", ignoreCase = false)) {
                enterPip(currentFragment.lessonBinding().mediaContainer, false, false)
            }
        } else if (currentFragment is PostDetailFragmentV2) {
            val lesson = currentFragment.post
            val canAccess = currentFragment.post?.action?.can_access == true
            // A post also needs can_access set to true, so locked videos never enter
            // picture-in-picture.
            if (lesson?.type.equals("VIDEO", ignoreCase = false) && canAccess) {
                enterPip(currentFragment.binding.frameLayout2, false, false)
            }
        } else if (currentFragment is LiveFragment) {
            if (currentFragment.isFullscreen) {
                // Live video enters only while fullscreen; a portrait stream asks for the 9:16
                // window.
                enterPip(currentFragment.binding.fpv, currentFragment.post?.video_portrait == true, true)
            }
        }

    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        val currentFragment = getCurrentFragment()
        // The post fragment switches its fullscreen state first and is told of the mode change
        // after that.
        if (currentFragment != null && currentFragment is PostDetailFragmentV2) {
            if (isInPictureInPictureMode) {
                currentFragment.enterFullscreen()
            } else {
                currentFragment.exitFullscreen()
            }
            currentFragment.onPictureInPictureModeChanged(isInPictureInPictureMode)
        }
        if (currentFragment != null && currentFragment is LiveFragment) {
            currentFragment.onPictureInPictureModeChanged(isInPictureInPictureMode)
        }
        if (currentFragment != null && currentFragment is LessonDetailFragment) {
            currentFragment.onPictureInPictureModeChanged(isInPictureInPictureMode)
        }
    }

    /**
     * Example: lesson and post videos pass false, false and get 16:9 with a source hint; a
     * portrait live stream passes true, true and gets 9:16 with a hint; a landscape live stream
     * gets 16:9 without one.
     */
    fun enterPip(video: FrameLayout, followUpContent: Boolean, fullscreenFitting: Boolean) {
        // Devices without the picture-in-picture feature return here, so the call does nothing.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            return
        }
        if (Build.VERSION.SDK_INT >= 26) {
            val pipParamsBuilder = PictureInPictureParams.Builder()
            val rect = Rect()
            // The source hint is the video's visible area in window coordinates; the system
            // animates into the small window from it.
            video.getGlobalVisibleRect(rect)
            video.getGlobalVisibleRect(rect)
            if (followUpContent) {
                pipParamsBuilder.setAspectRatio(Rational(9, 16))
                if (fullscreenFitting) {
                    pipParamsBuilder.setSourceRectHint(rect)
                }
            } else {
                pipParamsBuilder.setAspectRatio(Rational(16, 9))
                if (!fullscreenFitting) {
                    pipParamsBuilder.setSourceRectHint(rect)
                }
            }
            // From API 31 the system can enter picture-in-picture on its own when the user leaves
            // the app, and resizes the window without a crossfade.
            if (Build.VERSION.SDK_INT >= 31) {
                pipParamsBuilder
                    .setAutoEnterEnabled(true)
                    .setSeamlessResizeEnabled(true)
            }
            this.enterPictureInPictureMode(pipParamsBuilder.build())
        } else {
            // Before API 26 the call takes no parameters, so no aspect ratio or hint applies.
            this.enterPictureInPictureMode()
        }
    }
}
