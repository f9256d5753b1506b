/*
 * Gives the app's screens one shared base for toolbar and navigation setup, the casting choice,
 * insets, transitions, delayed work and analytics. Injected collaborators come from the container
 * that getKoin returns, and each one resolves the first time it is used. onCreate tries to get the
 * shared cast context. onViewCreated logs a screen-view event keyed on the concrete class name.
 * onStop and onDestroyView clear pending delayed actions, and onDestroyView also drops the binding
 * and the toolbar's destination listener. Most navigation goes through navigateSafely, which only
 * navigates when the current destination resolves the requested action.
 */
package app.ui3

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBinding
import app.cast.CastUtils
import androidx.core.content.ContextCompat
import app.config.ConfigUtils
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.android.ext.android.inject
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.helpers.FragmentHelpers
import androidx.core.view.ViewCompat
import app.lessondetail.LessonDetailPostNavAction
import app.motion.FadeThroughTransition
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import app.session.AppFeatures
import app.session.UserSession
import app.shop.AnalyticsTracker
import app.shop.PreferenceStore
import app.ui.main.ActionToChooseCastMethodFragment
import app.ui.main.CastDialogListener
import app.util3.AppUtils
import app.startup.StartupViewModel
import main.ActionToLoginFragment
import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Product
import com.garreno.persistence.model.PurchaseContent
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Open so that each screen extends it; as a KoinComponent, its by inject() fields resolve through
 * the getKoin override below.
 */
open class BaseFragment : Fragment(), KoinComponent {

    /** The view binding of the screen; subclasses reach it as binding, viewBinding or _binding. */
    var viewBinding: ViewBinding? = null
    /**
     * Only an alias: reads and writes go straight through to viewBinding, so both names always
     * hold the same value.
     */
    var _binding: ViewBinding?
        get() = viewBinding
        set(value) { viewBinding = value }
    /**
     * Main-thread handler behind postDelayedAction and runAfterDelay. Its queue is emptied in
     * onStop and onDestroyView, so an action posted before either of them never runs after it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Null when Play services are unavailable or getting the shared instance threw;
     * checkCastAndNavigate treats null as no connected cast session.
     */
    var castContext: CastContext? = null

    /**
     * Set by the first setupToolbar call and removed in onDestroyView, so at most one listener is
     * registered on the controller per view lifetime.
     */
    private var destinationListener: NavigationToolbarListener? = null

    /**
     * Looked up on first access and then cached for the fragment's lifetime. The JvmName keeps
     * this getter from clashing on the JVM with the explicit getNavController function below; the
     * same reason applies to sessionManager and getSessionManager.
     */
    @get:JvmName("navControllerValue")
    val navController: NavController by lazy { FragmentHelpers.findNavController(this) }
    val billingManager: UserSession by inject()
    val analyticsTracker: AnalyticsTracker by inject()
    val purchaseTracker: PreferenceStore by inject()
    @get:JvmName("sessionManagerValue")
    val sessionManager: AppFeatures by inject()

    /**
     * Camera and microphone are requested on every API level; storage write is added only on
     * Android 10 (Q) and below, because the else branch covers SDK_INT <= Q.
     */
    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO)
    } else if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
        arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO)
    } else {
        arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO)
    }

    /**
     * Makes the toolbar the activity's action bar and links it to navController, with the graph's
     * start destination as the only top-level destination, so the up arrow shows everywhere else.
     * A non-null iconRes replaces the navigation icon and the up indicator. onClick is only
     * installed when iconRes is also non-null. With iconRes null, the toolbar keeps whatever icon
     * NavigationUI sets.
     */
    protected fun setupToolbar(
        toolbar: Toolbar,
        title: String? = "",
        @DrawableRes iconRes: Int? = R.drawable.ic_back,
        onClick: (() -> Unit)? = null
    ) {
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)

        val initialDest = navController.graph.findStartDestination().id

        val appBarConfiguration = AppBarConfiguration(hashSetOf(initialDest))

        NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration)

        (requireActivity() as AppCompatActivity).supportActionBar?.title = title
        if (iconRes!=null) {
            toolbar.setNavigationIcon(iconRes)
            (requireActivity() as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(iconRes)
            (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

            if (onClick != null) {
                // Set after setupWithNavController, so this listener replaces the click handling
                // NavigationUI installed for up navigation.
                toolbar.setNavigationOnClickListener { onClick.invoke() }
            }
        }

        toolbar.visibility = View.VISIBLE

        val currentDestination = navController.currentDestination?.id

        // Registers only once per view, so a second setupToolbar call keeps the first listener
        // with its first icon and destination. Nothing is registered while the controller has no
        // current destination yet.
        if (destinationListener == null && currentDestination != null) {
            destinationListener = NavigationToolbarListener(
                iconRes, toolbar, currentDestination, this
            )

            navController.addOnDestinationChangedListener(destinationListener!!)
        }

    }

    /**
     * Takes one of three paths. With a cast key, a dialog offers casting to a TV or watching in
     * the app; the TV button opens castTvFragment and then runs onNavigate, and the app button is
     * handled by CastDialogListener. With a connected cast session, an error dialog is shown and
     * onNavigate runs. Otherwise it navigates directly, and onNavigate is never called on that
     * path.
     */
    fun checkCastAndNavigate(lesson: Lesson? = null, onNavigate: () -> Any?) {

        if(billingManager.hasCastKey()) {
            val castKey = billingManager.castKey.value

            val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
                .setMessage("${getString(R.string.choose_method)}$castKey")
            dialogBuilder.setPositiveButton(getString(R.string.cast_tv)) { _, _ ->
                (mainFragment?.navController ?: navController).navigate(R.id.castTvFragment, null, null, null)
                onNavigate()
            }
            dialogBuilder.setNegativeButton(getString(R.string.watch_from_app), CastDialogListener(this, lesson))
            dialogBuilder.show()

        } else if(castContext.let { it != null && CastUtils.isCastConnected(it) }) {
            CastUtils.showCastErrorDialog(requireContext()) {
                castContext?.sessionManager?.endCurrentSession(true)
            }
            // Called as soon as showCastErrorDialog returns, whatever the user later picks in the
            // dialog.
            onNavigate()
        } else {
            FragmentHelpers.prepareForNavigation(this)

            // A lesson detail screen navigates with its own lesson. Other screens reach the
            // cast-method chooser through mainFragment, and nothing navigates when there is no
            // such ancestor.
            if(this is LessonDetailFragment) {

                navController.navigateSafely(LessonDetailPostNavAction(lesson, null))

            } else {
                mainFragment?.let { fragment ->
                    FragmentHelpers.prepareForNavigation(fragment)
                    // Inside with(fragment), navController is the main fragment's controller, so
                    // the action is looked up from that controller's current destination.
                    with(fragment) {
                        navController.navigateSafely(
                            ActionToChooseCastMethodFragment(
                                lesson = null,
                                post = null
                            ))
                    }
                }

            }
        }
    }

    /**
     * Navigates only when the current destination resolves navDirections.actionId; otherwise
     * getAction returns null and the call does nothing. A repeated tap, or a call made after the
     * destination has already changed, is therefore ignored. The keyboard is hidden just before
     * navigating.
     */
    @JvmName("navigateSafelyWith")
    protected fun NavController.navigateSafely(navDirections: NavDirections, navOptions: NavOptions? = null) {
        this.currentDestination?.getAction(navDirections.actionId)?.run {

            AppUtils.hideKeyboard(requireActivity())

            if(navOptions!=null) {
                this@navigateSafely
                    .navigate(navDirections.actionId, navDirections.arguments, navOptions, null)
            } else {
                this@navigateSafely
                    .navigate(navDirections.actionId, navDirections.arguments, null, null)
            }

        }
    }

    /**
     * The same safe navigation as the extension above, for callers that pass the controller as the
     * first argument.
     */
    fun navigateSafely(controller: NavController, navDirections: NavDirections, navOptions: NavOptions? = null) {
        controller.navigateSafely(navDirections, navOptions)
    }

    /**
     * navController() and getNavController() both return the same lazily created controller as the
     * navController property.
     */
    fun navController(): NavController = navController

    fun getNavController(): NavController = navController

    fun getSessionManager(): AppFeatures = sessionManager

    /** Navigates along [navDirections] from the controller's current destination. */
    fun navigate(controller: NavController, navDirections: NavDirections, navOptions: NavOptions? = null) {
        // No action check here, unlike navigateSafely; the controller itself handles an action it
        // cannot resolve from its current destination.
        controller.navigate(navDirections.actionId, navDirections.arguments, navOptions, null)
    }

    fun mainFragment(): MainFragment? = mainFragment

    /**
     * getUserSession, appSession, getConfigStore and preferences all return the same injected
     * billingManager instance.
     */
    fun getUserSession(): UserSession = billingManager

    fun appSession(): UserSession = billingManager

    fun getConfigStore(): UserSession = billingManager

    /** The download limits of the remote configs. */
    val downloadsConfig: AppFeatures get() = sessionManager

    fun hideKeyboard() {
        AppUtils.hideKeyboard(requireActivity())
    }

    fun preferences(): UserSession = billingManager

    /** The view model of the hosting MainActivity (user state, shared events). */
    fun mainViewModel(): StartupViewModel = (requireActivity() as MainActivity).getViewModel()

    fun analytics(): AnalyticsTracker = analyticsTracker

    /** Goes back one destination. */
    fun navigateBack() {
        navController.popBackStack()
    }

    /** Navigates to [destinationId] with no arguments. */
    fun dest(destinationId: Int) {
        navController.navigate(destinationId)
    }

    /** Pads the screen's root by the system bars, the cutout and the keyboard on every side. */
    fun applyInsetsAll() {
        applyWindowInsets(PostsFragment.INSETS_ALL)
    }

    /** Pads [fragment]'s root by the system bars, the cutout and the keyboard on every side. */
    fun applyInsetsAll(fragment: BaseFragment) {
        fragment.applyInsetsAll()
    }

    /**
     * Does nothing when the fragment has no view, for example after onDestroyView.
     */
    fun showStyledSnackbar(@StringRes message: Int) {
        view?.let { Snackbar.make(it, message, Snackbar.LENGTH_SHORT).show() }
    }

    /**
     * True only if every listed permission is granted; an empty array gives true.
     */
    fun hasPermissions(permissions: Array<String>) = permissions.all {
        ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Looks two parents up, so only a screen nested exactly two fragment levels under a
     * MainFragment gets it; any other screen gets null.
     */
    val mainFragment: MainFragment? get() {
        return (parentFragment?.parentFragment as? MainFragment)
    }

    /**
     * Fixed 300 ms delay. Like any postDelayedAction, it is dropped if the fragment stops first.
     */
    protected fun runAfterDelay(action: () -> Unit) {
        postDelayedAction(action, 300L)
    }

    fun postDelayedAction(action: () -> Unit, delayMillis: Long) {
        handler.postDelayed({ action() }, delayMillis)
    }

    /**
     * lifecycleScope belongs to the fragment, not its view, so the coroutine is cancelled only
     * when the fragment itself is destroyed.
     */
    protected fun launchOnMain(action: () -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            action()
        }
    }

    fun launchInLifecycle(block: () -> Any?) {
        // Runs the block once the fragment is resumed; cancelled with the fragment's lifecycle.
        lifecycleScope.launch {
            resumedLifecycleCoroutine(this@BaseFragment) { block() }
        }
    }

    /**
     * Installs an insets listener on the binding's root that pads the root by the chosen inset
     * types, and does nothing without a binding. INSETS_TOP keeps the current bottom padding and
     * INSETS_BOTTOM keeps the current top padding. Left and right always come from the insets.
     */
    fun applyWindowInsets(insetType: PostsFragment = PostsFragment.INSETS_ALL) {

        binding?.let { b ->

            // Inset type masks: 8 = ime, 143 = ime | statusBars | systemBars | displayCutout,
            // 0x12 = navigationBars | systemGestures
            var insetFlags = 8

            // Worked masks: INSETS_ALL gives 143 or 0x12 = 159, INSETS_TOP gives 143,
            // INSETS_BOTTOM gives 8 or 0x12 = 26, and any other value stays at 8.
            if (insetType == PostsFragment.INSETS_ALL || insetType == PostsFragment.INSETS_TOP) {
                insetFlags = 143
            }

            if (insetType == PostsFragment.INSETS_ALL || insetType == PostsFragment.INSETS_BOTTOM) {
                insetFlags = insetFlags or 0x12
            }

            val root = b.getRoot()
            // Setting a listener replaces any earlier one on the root, so a second call switches
            // the inset type instead of stacking padding.
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
                val bars = insets.getInsets(insetFlags)
                view.setPadding(
                    bars.left,
                    if (insetType == PostsFragment.INSETS_BOTTOM) view.paddingTop else bars.top,
                    bars.right,
                    if (insetType == PostsFragment.INSETS_TOP) view.paddingBottom else bars.bottom
                )
                // Returns the insets unconsumed, so child views still receive them.
                insets
            }
        }
    }

    /**
     * Each setup pair uses the same first argument for both transitions, with true on the forward
     * one and false on the one played on the way back. The duration is 600 ms everywhere except
     * the shared variant, which uses 500 ms.
     */
    protected fun setupSlideTransitions() {
        enterTransition = FadeThroughTransition(1, true).apply { duration = 600 }
        returnTransition = FadeThroughTransition(1, false).apply { duration = 600 }
    }

    protected fun setupExitReenterTransitions() {
        exitTransition = FadeThroughTransition(0, true).apply { duration = 600 }
        reenterTransition = FadeThroughTransition(0, false).apply { duration = 600 }
    }


    /**
     * Unlike the other pairs, enter and reenter both use the default-constructed transition.
     */
    protected fun setupDefaultTransitions() {
        enterTransition = FadeThroughTransition().apply { duration = 600 }
        reenterTransition = FadeThroughTransition().apply { duration = 600 }
    }

    protected fun setupEnterReturnTransitions() {
        enterTransition = FadeThroughTransition(0, true).apply { duration = 600 }
        returnTransition = FadeThroughTransition(0, false).apply { duration = 600 }
    }

    protected fun setupSharedTransitions() {
        enterTransition = FadeThroughTransition(2, true).apply { duration = 500 }
        returnTransition = FadeThroughTransition(2, false).apply { duration = 500 }
    }


    companion object {
        /**
         * Runs [action] when a user is signed in; otherwise the login opens (through the main
         * screen for its tabs, through the activity graph's global login action for the screens
         * above it) and [action] is dropped.
         */
        @JvmStatic
        fun runWithUser(fragment: BaseFragment, action: () -> Any?) {
            if (fragment.billingManager.isLoggedIn()) {
                action()
            } else {
                val main = fragment.mainFragment
                if (main != null) {
                    main.openLogin(0)
                } else {
                    fragment.navigate(fragment.navController, ActionToLoginFragment(0))
                }
            }
        }

        /** Same as [runWithUser]. */
        @JvmStatic
        fun runWithLogin(fragment: BaseFragment, action: () -> Any?) = runWithUser(fragment, action)
    }

    /**
     * Every by inject() field in this class and its subclasses resolves against the container
     * returned here.
     */
    override fun getKoin(): Koin {
        return FragmentHelpers.dependencyContainer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keyed on the runtime class's simple name, so renaming a subclass stops its event until
        // the name here is updated too. Several classes share one label; for example,
        // LoginFragment and AuthFragment both log screen_auth.
        val screenName = when(this::class.java.simpleName){
            "SplashFragment" -> getString(R.string.screen_splash)
            "LoginFragment" -> getString(R.string.screen_auth)
            "AuthFragment" -> getString(R.string.screen_auth)
            "RegisterFragment" -> getString(R.string.screen_register)
            "NotificationsFragment" -> getString(R.string.screen_notifications)
            "ProductDescriptionFragment" -> getString(R.string.screen_product_description)
            "ProductDetailFragment" -> getString(R.string.screen_product_detail)
            "CastTVFragment" -> getString(R.string.screen_cast_tv)
            "HomeFragment" -> getString(R.string.screen_home)
            "TermsFragment" -> getString(R.string.screen_terms)
            "LessonDetailFragment" -> getString(R.string.screen_lesson_detail)
            "ChangePasswordFragment" -> getString(R.string.screen_change_password)
            "SettingsFragment" -> getString(R.string.screen_settings)
            "ProfileFragment" -> getString(R.string.screen_profile)
            "PasswordRecoveryEmailFragment" -> getString(R.string.screen_password_recovery)
            "PasswordRecoveryInfosFragment" -> getString(R.string.screen_password_recovery)
            "EditProfileFragment" -> getString(R.string.screen_edit_profile)
            "CommunityFragment" -> getString(R.string.screen_community)
            "PostDetailFragmentV2" -> getString(R.string.screen_post_detail)
            "CreatePostFragment" -> getString(R.string.screen_create_post)
            "PDFReaderFragment" -> getString(R.string.screen_pdf_reader)
            "DownloadsFragment" -> getString(R.string.screen_downloads)
            "DownloadsByProduct" -> getString(R.string.screen_downloads_by_product)
            "FavoritesFragment" -> getString(R.string.screen_favorites)
            "PrivateTagPostsFragment" -> getString(R.string.screen_private_tag_posts)
            "QuizFragment" -> getString(R.string.screen_quiz)
            "EmailConfirmationFragment" -> getString(R.string.screen_email_confirmation)
            "LiveFragment" -> getString(R.string.screen_live)
            "SearchFragment" -> getString(R.string.screen_search)
            "CertificatesFragment" -> getString(R.string.screen_certificates)
            "StoriesCameraFragment" -> getString(R.string.screen_stories_camera)
            "StoriesPreviewFragment" -> getString(R.string.screen_stories_preview)
            "AttachmentsFragment" -> getString(R.string.screen_attachments)
            "MyPurchasesFragment" -> getString(R.string.screen_my_purchases)
            "MySubscriptionsFragment" -> getString(R.string.screen_my_subscriptions)
            "SubscriptionDetailFragment" -> getString(R.string.screen_subscription_detail)
            "SelectPostTypeFragment" -> getString(R.string.screen_create_post)
            "NotebookFragment" -> getString(R.string.screen_notebook)
            "ReadNotebookFragment" -> getString(R.string.screen_read_notebook)
            "EditNotebookFragment" -> getString(R.string.screen_edit_notebook)
            "HomeMenuFragment" -> getString(R.string.screen_main)
            else -> ""
        }

        // Classes without an entry map to an empty string and log nothing.
        if(screenName.isNotEmpty()) {
            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                putString(FirebaseAnalytics.Param.SCREEN_CLASS, this@BaseFragment::class.java.simpleName)
            }

            FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        }

    }

    override fun onDestroyView() {
        // Drops pending delayed actions, so none of them can reach the view after it is gone.
        handler.removeCallbacksAndMessages(null)

        binding = null

        // The cached controller outlives the view, so the listener and its toolbar reference are
        // removed here. Clearing destinationListener also lets the next setupToolbar call register
        // a fresh listener.
        destinationListener?.let {
            navController.removeOnDestinationChangedListener(it)
        }

        destinationListener = null



        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        // The shared cast context is only requested when Play services report SUCCESS. Any
        // exception is printed and leaves castContext null, which the rest of the class reads as
        // no cast session.
        val playServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        castContext = if (playServicesStatus == ConnectionResult.SUCCESS) {
            try {
                CastContext.getSharedInstance(context)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else null

    }

    override fun onStop() {
        // Also cleared here, so delayed actions never run while the fragment is stopped, even if
        // its view survives.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    /**
     * Does nothing when text is null. Otherwise it logs an add-to-cart event, saves a matching
     * PurchaseContent under purchase_content, and opens text with ConfigUtils.openLink. The item
     * is picked in order: the product with its price (0.0 when the price is null), else id as a
     * post at 0.0, else a subscription with id "0". For example, product 12 priced 49 logs ("12",
     * 49.0, "product").
     */
    protected fun logPurchaseAndShare(text: String?, product: Product? = null, id: Int? = null) {


        if(text!=null) {

            if(product!=null) {

                analyticsTracker.logAddToCart(
                    product.id.toString(),
                    product.price?.toDouble() ?: 0.0,
                    "product"
                )

                purchaseTracker.save(
                    PurchaseContent(
                        product.id.toString(),
                        "product",
                        product.price?.toDouble() ?: 0.0,
                    ), "purchase_content")

            } else if(id!=null) {

                analyticsTracker.logAddToCart(
                    id.toString(),
                    0.0,
                    "post"
                )

                purchaseTracker.save(PurchaseContent(
                    id.toString(),
                    "post",
                    0.0,), "purchase_content")

            }
            else {
                analyticsTracker.logAddToCart(
                    "0",
                    0.0,
                    "subscription"
                )

                purchaseTracker.save(PurchaseContent(
                    "0",
                    "subscription",
                    0.0,), "purchase_content")
            }

            ConfigUtils.openLink(text, requireActivity())

        }

    }

}
