/*
 * Hosts the app's main screen: a bottom navigation bar tied to a nested NavHostFragment, plus
 * routing of deep links, actions, lessons, posts, products and TV or Cast playback. Two
 * controllers are in play: mainNavController drives the nested tab graph, while
 * findNavController() is the controller holding this fragment and opens full-screen destinations
 * such as login, lessons and web views. mainNavController is only set in onViewCreated, so every
 * method that touches it needs the view to exist. One main-thread handler carries all delayed
 * navigation, and each time it is cleared every pending task is lost. The bar's visibility follows
 * each destination change through updateBottomNavVisibility.
 */
package com.garreno.app.ui.main

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.net.toUri
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController
import androidx.viewbinding.ViewBindings
import app.ui3.BaseFragment
import cast.CastLoadResult
import cast.isCastConnected
import cast.loadMedia
import cast.stopCasting
import com.garreno.app.ui.MainActivity
import com.garreno.app.utils.views.CustomBottomNavigation
import com.garreno.persistence.model.Action
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.Product
import com.garreno.persistence.model.RequestPlayOnTV
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.transition.MaterialFadeThrough
import com.google.android.material.transition.MaterialSharedAxis
import com.garreno.app.databinding.FragmentMainBinding
import dialogs.showDialogWithDefaults
import app.ui.main.DialogClickListener
import app.ui.main.ActionToEmailConfirmationFragment2
import app.ui.main.ActionToLiveFragment2
import main.ActionToLoginFragment
import app.ui.main.ActionToPostDetailFragmentV23
import main.ActionToWebViewFragment
import app.ui.main.DestinationChangeListener
import app.ui.main.MainMenuCallbacks
import com.garreno.app.ui.main.home.HomeFragment
import app.ui.main.ViewModel2
import app.network.LiveDataHolder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import app.navigation2.ActionNavigator
import bridge.DispatchTask
import shared.SharedViewModel
import util.openFileUrl
import util.openUrlExternal

class MainFragment : BaseFragment() {

    /**
     * Set in onViewCreated from the child fragment in containerMainFrame; reading it, or
     * mainNavController, earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mainNavHostFragment: NavHostFragment
    lateinit var mainNavController: NavController
    private val actionHandler: ActionNavigator by inject()
    /**
     * Built with no settings, so navigations given it use plain defaults: no popUpTo and no
     * animations.
     */
    val navOptions = NavOptions.Builder().build()
    val castViewModel: ViewModel2 by koinViewModel()
    private val viewModel: SharedViewModel by activityViewModels()
    private val config: LiveDataHolder by inject()
    /**
     * Opened and cleared by the next onResume, so a product stored while paused opens exactly
     * once.
     */
    var pendingProduct: Product? = null
    /**
     * Shared by openPost, the link observers and handleAction; openPost, the notification observer
     * and onStop all call removeCallbacksAndMessages(null), which drops every task pending on it,
     * not just their own.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Created once per fragment instance and reused when the view is recreated; onDestroyView
     * removes it so the controller never holds two copies.
     */
    private var destinationListener: DestinationChangeListener? = null
    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * fragment is created.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), MainMenuCallbacks(this))
    /**
     * Added in onResume and removed in onPause, so it is registered only while the fragment is
     * resumed.
     */
    private val castStateListener = CastStateListener { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialFadeThrough().apply { duration = 600L }
        reenterTransition = MaterialFadeThrough().apply { duration = 600L }
        // A finished login rebuilds home with force, so a fresh home instance replaces whatever
        // was shown.
        setFragmentResultListener("request_key_login") { _, _ ->
            navigateToHome(force = true)
        }

        // A cast-to-TV result opens the clips destination with no clip id.
        setFragmentResultListener("request_key_cast_tv") { _, _ ->
            openClip()
        }

        setFragmentResultListener("request_key_create_post") { _, _ ->
            navigateToHome(force = true)
        }
        // The confirmation screen has popped itself by then: only one still shown is popped, never this
        // screen (that emptied the activity's back stack while this screen stayed shown).
        setFragmentResultListener("request_key_confirm_email") { _, _ ->
            findNavController().popBackStack(com.garreno.app.R.id.emailConfirmationFragment2, true)
        }

        // The lesson the controller screen loaded opens; an empty result (no lesson) opens nothing.
        setFragmentResultListener("request_key_get_lesson") { _, bundle ->
            BundleCompat.getParcelable(bundle, "Lesson", Lesson::class.java)?.let { openLesson(it) }
        }
        // A lesson (or its PDF reader or quiz) closed: the user is back on the screen they came from;
        // a video lesson closed because a Cast session is connected goes on to the TV.
        setFragmentResultListener("request_key_open_lesson") { _, bundle ->
            if (bundle.getBoolean("is_cast_connected")) sendToTv(BundleCompat.getParcelable(bundle, "Lesson", Lesson::class.java), null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558512, container, false)
        // Associa as views do layout, falhando se faltar alguma obrigatória
        var missingId = 2131362020
        val bottomNavShadow = ViewBindings.findChildViewById<View>(view, 2131362020)
        if (bottomNavShadow != null) {
            missingId = 2131362021
            val bottomNav = ViewBindings.findChildViewById<CustomBottomNavigation>(view, 2131362021)
            if (bottomNav != null) {
                // Assumes the inflated root is a CoordinatorLayout; any other root throws
                // ClassCastException. The same root is passed as both first and last argument.
                val layout = view as CoordinatorLayout
                if (ViewBindings.findChildViewById<FragmentContainerView>(
                        view,
                        com.garreno.app.R.id.containerMainFrame
                    ) != null
                ) {
                    // Stored in viewBinding because the binding getter casts that field; returning
                    // before this would leave binding unusable.
                    viewBinding = FragmentMainBinding(layout, bottomNavShadow, bottomNav, layout)
                    return binding.root
                }
                missingId = com.garreno.app.R.id.containerMainFrame
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast fails if containerMainFrame holds any fragment other than a NavHostFragment.
        val host =
            childFragmentManager.findFragmentById(com.garreno.app.R.id.containerMainFrame) as NavHostFragment
        mainNavHostFragment = host
        mainNavController = mainNavHostFragment.navController
        // This installs its own selection listener, which the setOnItemSelectedListener call below
        // replaces, so that lambda alone decides tab changes.
        binding.bottomNav.setupWithNavController(mainNavController)

        val menuItemView = binding.bottomNav.menu.findItem(com.garreno.app.R.id.menu_me)
        menuItemView.isVisible = true

        val shortsMenuItemView = binding.bottomNav.menu.findItem(com.garreno.app.R.id.marketFragment)
        // Shown only when the configs report shorts as enabled exactly true; missing configs or a
        // null flag hide it.
        shortsMenuItemView.isVisible =
            sessionManager.configManager.getConfigs()?.features?.shorts?.enabled == true

        // Starts 100 pixels below its resting place so that showBottomNav can slide it up to
        // translation 0.
        binding.bottomNav.translationY = 100f
        // Returning true marks the tab selected and false leaves the old one. Home when logged out
        // opens login and returns false; when logged in it pops back to an existing home, or
        // navigates to a new one if home is not on the stack.
        binding.bottomNav.setOnItemSelectedListener { item ->
            when (item.itemId) {
                com.garreno.app.R.id.menu_home -> {
                    if (ensureLoggedIn()) false else {
                        if (!mainNavController.popBackStack(com.garreno.app.R.id.menu_home, false)) {
                            mainNavController.navigate(com.garreno.app.R.id.menu_home)
                        }
                        true
                    }
                }

                else -> {
                    // Navigates to the destination whose id matches the menu item; it returns
                    // false, leaving selection unchanged, when the graph has no such destination.
                    item.onNavDestinationSelected(mainNavController)
                }
            }
        }

        // Reselecting home while on home hands the event to the nested host's first child if that
        // fragment implements the reselect listener; reselecting home elsewhere navigates there.
        // Any other tab navigates to its id again, pushing another entry each time.
        binding.bottomNav.setOnItemReselectedListener { item ->
            when (item.itemId) {
                com.garreno.app.R.id.menu_home -> {
                    if (mainNavController.currentDestination?.id == com.garreno.app.R.id.menu_home) {
                        val currentFragment = mainNavHostFragment
                            .childFragmentManager
                            .fragments
                            .firstOrNull()

                        (currentFragment as? NavigationBarView.OnItemReselectedListener)
                            ?.onNavigationItemReselected(item)
                    } else {
                        mainNavController.navigate(com.garreno.app.R.id.menu_home)
                    }
                }

                else -> {
                    mainNavController.navigate(item.itemId)
                }
            }
        }

        // The null check keeps one listener across view recreations, and onDestroyView removes it
        // before the next view adds it again.
        if (destinationListener == null) {
            destinationListener = DestinationChangeListener(this)
        }
        mainNavController.addOnDestinationChangedListener(destinationListener!!)

        // Colocamos um listener que observa de forma única quando o layout da view está
        // pronto para renderização para podermos aplicar as animações seguramente
        binding.bottomNav.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on its first call so visibility is applied once, with animation, after
                // the first layout pass.
                binding.bottomNav.viewTreeObserver.removeOnGlobalLayoutListener(this)
                mainNavController.currentDestination?.let { updateBottomNavVisibility(it, true) }
            }
        })

        // A no-op observer still keeps this LiveData active for the view's lifetime, which
        // triggers its onActive work.
        config.liveData.observe(viewLifecycleOwner) { }

        (requireActivity() as MainActivity).pendingDirection.observe(viewLifecycleOwner) { direction ->
            (direction as? NavDirections)?.let { (requireActivity() as MainActivity).pendingDirection.value = null; navigate(findNavController(), it) }
            // A link of the app's scheme that reached MainActivity: followed once, half a second later.
            (direction as? String)?.let { link ->
                (requireActivity() as MainActivity).pendingDirection.value = null
                handler.postDelayed({ handleDeepLink(link) }, 500)
            }
        }

        // A link or a notification's direction (MainActivity) is followed half a second later,
        // unless the app is disabled.
        (requireActivity() as MainActivity).notificationDirection.observe(viewLifecycleOwner) { direction ->
            direction ?: return@observe
            // Clears every pending handler task, including a deferred link or openPost navigation,
            // so only the newest direction runs.
            handler.removeCallbacksAndMessages(null)
            // A missing app_disabled value counts as enabled; only a stored true stops the
            // dispatch.
            if (sessionManager.preferences.store.load(Boolean::class.java, "app_disabled") != true) {
                handler.postDelayed(DispatchTask(12, direction, this), 500)
            }
        }

        // Kept observed with no action, which holds these events active while the view lives.
        castViewModel.events.observe(viewLifecycleOwner) { }

        (requireActivity() as MainActivity).getViewModel().events.observe(viewLifecycleOwner) { event ->
            (event as? DownloadItem)?.let { showDownloadDialog(it) }
        }
        billingManager.userLiveData.observe(viewLifecycleOwner) { }

        val clipIdFromArgs = arguments?.getString("clipId")
        val navgriph = findNavController().graph
        clipIdFromArgs?.let {
            val startArgs = Bundle()
            startArgs.putString("clipId", it)
            navgriph.addInDefaultArgs(startArgs)
        }
        findNavController().setGraph(navgriph, null)
    }

    /**
     * Usable only after onCreateView has stored the FragmentMainBinding in viewBinding.
     */
    val binding get() = viewBinding as FragmentMainBinding

    /** The cast state changed (MainMenuCallbacks): the home screen loads again. */
    fun reloadViewModel() {
        (getCurrentFragment() as? HomeFragment)?.reload()
    }

    fun getCurrentFragment(): Fragment {
        // Takes the nested host's first child as the current screen; it throws
        // IndexOutOfBoundsException if the host has no fragments yet.
        return mainNavHostFragment.childFragmentManager.fragments[0]
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared even when openClip sent the user to login instead of opening clips.
        if (castViewModel.openClipPending) {
            openClip()
            castViewModel.openClipPending = false
        }
        pendingProduct?.let { openProduct(it); pendingProduct = null }
        mainNavController.currentDestination?.let {
            // Re-applies bar visibility without animation, since the destination may have changed
            // while paused.
            updateBottomNavVisibility(it, false)
        }
        castContext?.addCastStateListener(castStateListener)
    }

    override fun onPause() {
        super.onPause()
        castContext?.removeCastStateListener(castStateListener)
    }

    override fun onStop() {
        // Drops all delayed navigation before stopping, so no deferred task navigates while the
        // fragment is stopped; tasks cleared here are never replayed.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    /**
     * Needs a login, then returns to home without force and, 600 ms later, opens the post with its
     * comment id on the nested controller. Clearing the handler first means two quick calls open
     * only the last post.
     */
    fun openPost(post: Post?, commentId: Int) {
        if (ensureLoggedIn()) return

        navigateToHome()

        val args = bundleOf(
            "post" to post, "comment_id" to commentId
        )
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            // The delayed task can outlive the fragment; these checks skip navigating once it is
            // no longer attached.
            if (!isAdded || isDetached) return@postDelayed
            // Navigates only if the nested graph contains that destination id, so a missing node
            // is skipped instead of throwing.
            mainNavController.takeIf {
                it.graph.findNode(2131362767) != null
            }?.navigate(2131362767, args)
        }, 600)
    }

    /**
     * Returns true when the user is logged out, after opening login; callers treat true as "stop
     * here".
     */
    fun ensureLoggedIn(): Boolean {
        if (!billingManager.isLoggedIn()) {
            openLogin(0)
            return true
        }
        return false
    }

    /**
     * Cases: on home with shouldFinish pops home inclusively and pushes a new one with args; on
     * home without it does nothing and ignores args. Elsewhere, force does the same fresh push,
     * otherwise it pops back to an existing home, dropping args, or pushes one if home is absent.
     * Returns false only when login was opened.
     */
    fun navigateToHome(force: Boolean = false, args: Bundle? = null, shouldFinish: Boolean = false): Boolean {
        if (ensureLoggedIn()) return false

        val current = mainNavController.currentDestination

        if (current?.id == com.garreno.app.R.id.menu_home) {
            if (shouldFinish) {
                mainNavController.popBackStack(com.garreno.app.R.id.menu_home, true)
                mainNavController.navigate(com.garreno.app.R.id.menu_home, args, navOptions)
            }
        } else {
            if (force) {
                mainNavController.popBackStack(com.garreno.app.R.id.menu_home, true)
                mainNavController.navigate(com.garreno.app.R.id.menu_home, args, navOptions)
            } else {
                if (!mainNavController.popBackStack(
                        com.garreno.app.R.id.menu_home, false
                    )
                ) {
                    mainNavController.navigate(com.garreno.app.R.id.menu_home, args, navOptions)
                }
            }
        }
        return true
    }


    /**
     * Uses the outer controller. Axis 0 is MaterialSharedAxis.X, so this fragment slides
     * horizontally on exit and reenter, and the destination receives lesson.copy(null) rather than
     * the given instance.
     */
    fun openLesson(lesson: Lesson) {
        exitTransition =
            MaterialSharedAxis(0, true).apply {
                duration = 600L
            }
        reenterTransition =
            MaterialSharedAxis(0, false).apply {
                duration = 600L
            }
        findNavController().navigate(2131362757, bundleOf("Lesson" to lesson.copy(null)))
    }


    /**
     * Axis 1 is MaterialSharedAxis.Y. With action 1, any signInFragment on the stack is popped
     * inclusively before login opens, so sign-in screens are not stacked; calls in this file pass
     * 0.
     */
    fun openLogin(action: Int) {
        exitTransition =
            MaterialSharedAxis(1, true).apply {
                duration = 600L
            }
        reenterTransition =
            MaterialSharedAxis(1, false).apply {
                duration = 600L
            }

        val options = if (action == 1) {
            NavOptions.Builder().setPopUpTo(com.garreno.app.R.id.signInFragment, true).build()
        } else {
            null
        }
        navigate(findNavController(), ActionToLoginFragment(0), options)
    }

    /**
     * Acts only while the bar is visible. The animated path hides the shadow at start and sets the
     * bar GONE after a 200 ms slide down by 100 pixels; the direct path does all three at once.
     */
    private fun hideBottomNav(isAnimated: Boolean = false) {
        if (binding.bottomNav.visibility == View.VISIBLE) {
            val bottomNav = binding.bottomNav
            if (isAnimated) {
                bottomNav.animate()
                    .translationY(100f)
                    .withStartAction {
                        binding.bottomNavShadow.visibility = View.GONE
                    }
                    .withEndAction {
                        bottomNav.visibility = View.GONE
                    }
                    .setDuration(200)
            } else {
                bottomNav.translationY = 100f
                bottomNav.visibility = View.GONE
                binding.bottomNavShadow.visibility = View.GONE
            }

        }
    }

    private fun showBottomNav(isAnimated: Boolean = false) {
        // Returning early on a visible bar avoids restarting the slide-in on every destination
        // change between tabs.
        if (binding.bottomNav.visibility == View.VISIBLE) return
        // Made visible before animating so the slide-in can be seen.
        binding.bottomNav.visibility = View.VISIBLE // Torna visível
        if (isAnimated) {
            binding.bottomNav.animate()
                .withStartAction {
                    binding.bottomNavShadow.visibility = View.VISIBLE
                }
                .withEndAction {}
                .alpha(1f)
                .translationY(0f)
                .setDuration(200)

        } else {
            binding.bottomNav.translationY = 0f
            binding.bottomNav.alpha = 1f
            binding.bottomNavShadow.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        // The bar hides with animation as the view goes, and the listener is removed so the
        // controller does not call into a destroyed view.
        hideBottomNav(true)
        destinationListener?.let { listener ->
            mainNavController.removeOnDestinationChangedListener(
                listener
            )
        }
        super.onDestroyView()
    }

    /**
     * Opens marketFragment on the nested controller with lessonId -1 and the given clipId, which
     * may be null. Returns false when login was opened instead.
     */
    fun openClip(clipId: String? = null): Boolean {
        if (ensureLoggedIn()) return false
        mainNavController.navigate(
            com.garreno.app.R.id.marketFragment,
            bundleOf("lessonId" to -1, "clipId" to clipId),
            navOptions
        )
        return true
    }

    /**
     * Links whose scheme equals the configured urlscheme are routed in-app, others open
     * externally. Hosts are matched by substring in fixed order; timeline and posts without a
     * numeric last segment go home and then fall through to the later checks. A matching scheme
     * with no matching host does nothing. For example, a posts link ending in 42 calls openPost
     * with Post(id = 42) unless a post was passed in.
     */
    fun handleDeepLink(commandAction: String?, post: Post? = null) {
        if (commandAction.isNullOrEmpty()) return

        val uri: Uri = commandAction.toUri()
        val host: String = uri.host.toString()
        val scheme: String? = uri.scheme
        val configs = billingManager.getConfigs()
        if (scheme == configs?.urlscheme.toString()) {
            if (host.contains("timeline")) {
                // Extrai o último segmento do caminho como ID da publicação
                val postId = uri.lastPathSegment?.toIntOrNull()
                if (postId != null) {
                    // Abre o post passando um objeto Post simples com o ID
                    navigate(findNavController(), ActionToPostDetailFragmentV23(post ?: Post(id = postId), -1))
                    return
                }
                navigateToHome()
            }
            if (host.contains("posts")) {
                val postId = uri.lastPathSegment?.toIntOrNull()
                if (postId != null) {
                    openPost(post ?: Post(id = postId), -1)
                    return
                }
                navigateToHome()
            }
            if (host.contains("story")) {
                val storyId =
                    commandAction.filter { it.isDigit() }.toIntOrNull()

                navigateToHome(
                    force = true,
                    args = Bundle().apply {
                        storyId?.let {
                            putInt("story_id", it)
                        }
                    }
                )
            }

            if (host.contains("live")) {
                val postId = uri.lastPathSegment?.toIntOrNull()
                if (postId != null) {
                    navigate(findNavController(), ActionToLiveFragment2(post ?: Post(id = postId)))
                    return
                }
            }
            // Matched on the path rather than the host, and it returns even when the last segment
            // is not a number.
            if (uri.path.toString().contains("lesson")) {
                val lessonId = uri.lastPathSegment?.toIntOrNull()
                if (lessonId != null) {
                    this.openLesson(Lesson(id = lessonId))
                }
                return
            }
            if (host.contains("product")) {
                val productId = uri.lastPathSegment?.toIntOrNull()
                if (productId != null) {
                    openProduct(Product(id = productId))
                }
                return
            }

            val allowedHosts = listOf("challenge", "sdui")
            for (allowedHost in allowedHosts) {
                if (host.contains(allowedHost)) {
                    // Hands the URI to the outer controller's deep-link matching, which throws
                    // IllegalArgumentException when no destination matches.
                    findNavController().navigate(uri)
                    return
                }
            }
        } else {
            commandAction.toString().openUrlExternal(requireActivity())
        }
    }


    /**
     * openExternal defaults to true unless the lesson sets openInExternalBrowser to false, so a
     * null lesson gives true. For FILE, HTML and EXTERNAL_URL, a given lesson is opened instead of
     * the URL. Types not listed are ignored.
     */
    fun handleAction(
        action: Action?,
        product: Product? = null,
        lesson: Lesson? = null,
        openExternal: Boolean = !(lesson?.openInExternalBrowser == false)
    ) {
        if (action == null) return

        when (action.type) {
            "INTERNAL_URL" -> {
                // Only URLs containing sdui are converted to the core Action model and passed to
                // ActionNavigator; the others go through handleDeepLink.
                if (action.url.orEmpty().contains("sdui")) {
                    val actionSdui = br.com.alvebex.core.domain.model.Action(
                        action.can_access,
                        action.type,
                        action.url
                    )
                    actionHandler.navigate(findNavController(), actionSdui)
                } else {
                    handleDeepLink(action.url, null)
                }
            }

            "EMAIL_CONFIRMATION" -> {
                navigate(findNavController(), ActionToEmailConfirmationFragment2(null))
            }

            "PAYWALL" -> {
                logPurchaseAndShare(action.url, product)
            }

            "FILE" -> {
                if (lesson == null) {
                    action.url?.openFileUrl(requireActivity())
                } else {
                    openLesson(lesson)
                }
            }

            "HTML" -> {
                if (lesson == null) {
                    navigate(findNavController(), ActionToWebViewFragment(action.url.toString()))
                } else {
                    openLesson(lesson)
                }
            }

            "QUIZ", "SOUND", "VIDEO" -> {
                // Sound stops any active Cast session before the lesson opens locally.
                if (action.type == "SOUND") {
                    castContext?.takeIf { it.isCastConnected() }?.stopCasting()
                }
                // playOnChromecast also returns true after showing a dialog, whose buttons then
                // decide what opens; one second later the bar's visibility is recomputed with
                // animation. A quiz, or a false result, opens the lesson directly.
                if (action.type == "VIDEO" && playOnChromecast(lesson, null)) {
                    handler.postDelayed({
                        mainNavController.currentDestination?.let { updateBottomNavVisibility(it, true) }
                    }, 1000L)
                } else if (lesson != null) {
                    openLesson(lesson)
                }
            }

            "REGISTER" -> {
                openLogin(0)
            }

            "EXTERNAL_URL" -> {
                if (lesson == null) {
                    if (openExternal) {
                        action.url?.openUrlExternal(requireActivity())
                    } else {
                        navigate(findNavController(), ActionToWebViewFragment(action.url.toString()))
                    }
                } else {
                    openLesson(lesson)
                }
            }

            "WAITING" -> {
                // The dialog appears only with a non-empty waiting_title; a missing subtitle
                // becomes an empty string.
                if (!lesson?.waiting_title.isNullOrEmpty()) {
                    requireContext().showDialogWithDefaults(
                        lesson?.waiting_title.toString(),
                        lesson?.waiting_subtitle ?: "",
                        getString(2132018593)
                    )
                }
            }
        }
    }

    /**
     * Returns true when it handled the request. Connected: content not enabled for Chromecast,
     * including null, gets a dialog offering local playback; otherwise it logs chromecast_play and
     * loads the media with the user's api_token, returning true only on SUCCESS. Not connected:
     * with a TV code it shows a dialog and returns true, else false.
     */
    fun playOnChromecast(lesson: Lesson?, post: Post?): Boolean {
        val currentFragment = getCurrentFragment()
        val castContext = this.castContext

        if (castContext != null && castContext.isCastConnected()) {
            if (lesson != null && lesson.isChromecastEnabled != true) {
                showConfirmDialog { openLesson(lesson) }
                return true
            }

            if (post != null && post.isChromecastEnabled != true) {
                showConfirmDialog { openPost(post, -1) }
                return true
            }

            // Lógica de analytics
            val itemId = lesson?.id?.toString() ?: post?.id.toString()
            val type = if (lesson != null) "lesson" else "post"
            val bundle = bundleOf(
                "os" to "android", "type" to type, "item_id" to itemId
            )
            analyticsTracker.firebaseAnalytics.logEvent("chromecast_play", bundle)

            // Tentativa de carregar o vídeo no Chromecast
            val castResult = this.castContext?.loadMedia(
                requireContext(),
                lesson,
                post,
                billingManager.getUser()?.api_token
            )

            return castResult == CastLoadResult.SUCCESS

        }

        // Lógica para quando o usuário não está conectado ao Chromecast, mas tem um código
        return billingManager.hasTvCode().takeIf { it }?.also {
            val code = billingManager.tvCode.value
            // The message ends with the TV code. The positive button sends to TV, the negative
            // opens the content locally, and the neutral only dismisses.
            MaterialAlertDialogBuilder(requireContext()).setMessage(
                getString(2132017575) + code
            ).setTitle(getString(2132017571))
                .setPositiveButton(getString(2132017332)) { _, _ ->
                    if (lesson != null) {
                        sendToTv(lesson, null)
                    } else {
                        sendToTv(null, post)
                    }
                }.setNeutralButton(getString(2132017353)) { dialog, _ ->
                    dialog.dismiss()
                }.setNegativeButton(getString(2132017331)) { _, _ ->
                    if (lesson != null) openLesson(lesson) else post?.let { openPost(it, -1) }

                }.show()
        } ?: false
    }

    /**
     * Lesson fields win whenever a lesson is given, else the post's are used; if either the video
     * id or host is null no request is made. Setting playOnTvRequest publishes the request to its
     * observers.
     */
    fun sendToTv(lesson: Lesson?, post: Post?) {
        val videoId = if (lesson != null) lesson.video_id else post?.video_id
        val videoHost = if (lesson != null) lesson.videoHost else post?.video_host
        if (videoId != null && videoHost != null) {
            val event = RequestPlayOnTV(
                billingManager.tvCode.value.toString(),
                videoId.toString(),
                lesson?.id?.toString(),
                billingManager.getUserToken().toString(),
                videoHost.toString()
            )
            castViewModel.playOnTvRequest.value = event
        }
    }

    fun updateBottomNavVisibility(navDestination: NavDestination, shouldAnimate: Boolean) {
        val targetIds = setOf(
            2131362453,
            2131362258,
            2131362257,
            2131362155,
            2131362900
        )
        // Only the listed destination ids, or a destination labelled ClipsFragment, keep the bar;
        // every other destination hides it.
        if (navDestination.id in targetIds || navDestination.label == "ClipsFragment") {
            showBottomNav(shouldAnimate)
        } else {
            hideBottomNav(shouldAnimate)
        }
    }


    /**
     * playOnChromecast uses this to offer local playback; the four strings and onConfirm are
     * handed to showDialogWithDefaults.
     */
    fun showConfirmDialog(onConfirm: () -> Unit) {
        requireContext().showDialogWithDefaults(
            getString(2132017443),
            getString(2132017440),
            getString(2132017442),
            getString(2132017441),
            onConfirm
        )
    }

    /**
     * Raised by a DownloadItem event from MainActivity's view model; the positive button hands the
     * item to DialogClickListener and the negative only dismisses.
     */
    fun showDownloadDialog(downloadItem: DownloadItem) {
        MaterialAlertDialogBuilder(requireContext()).setMessage(getString(2132017595))
            .setTitle(getString(2132017594))
            .setPositiveButton(getString(2132018633), DialogClickListener(0, this, downloadItem))
            .setNegativeButton(getString(2132018225)) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    fun openProduct(product: Product) {
        when (product.type) {
            Product.Type.PRODUCT -> {
                val args = bundleOf("product" to product)
                // Skipped when the product screen is already current, so repeated calls do not
                // stack copies.
                if (mainNavController.currentDestination?.id != com.garreno.app.R.id.product_fragment) {
                    mainNavController.navigate(com.garreno.app.R.id.product_fragment, args)
                }
            }

            // Challenges open on the outer controller with the id as an Int; a null id opens
            // nothing.
            Product.Type.CHALLENGE -> product.id?.let {
                val challengeArgs = Bundle()
                challengeArgs.putInt("challengeId", it.toInt())
                findNavController().navigate(2131362107, challengeArgs, navOptions)
            }
        }
    }
}
