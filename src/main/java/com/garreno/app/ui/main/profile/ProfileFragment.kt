/*
 * Shows the signed-in user's profile screen. It has a collapsing header with name, email, avatar
 * and stamp, plus either a gamification score and level or total hours and days, above a list of
 * menu entries. onCreateView resolves every required child view, throwing with the resource name
 * when one is absent, and stores the result as the fragment's view binding. onViewCreated then
 * wires click and inset listeners, the app bar offset listener and the RecyclerView adapters.
 * bindUser fills the header from the view model's current user and rebuilds the built-in menu; it
 * runs once directly and again on every userState change.
 */
package com.garreno.app.ui.main.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.ui.appbar.AppBarOffsetListener as HeaderOffsetListener
import app.ui3.BaseFragment
import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.imageview.ShapeableImageView
import androidx.recyclerview.widget.ConcatAdapter
import ac.ConfirmDialogClickListener as ConfirmClickListener
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import databinding.ProfileFragmentBinding
import app.ui.binding2.ProfileHeaderBinding
import androidx.appcompat.app.AlertDialog
import dismiss.DismissClickListener
import images.loadUrl
import items.ProfileMenuItem
import com.garreno.app.databinding.LayoutPlaceholderBinding as IncludedLayoutBinding
import listeners.ProfileClickListener
import listeners.ProfileInsetsListener
import menus.ProfileMenuAdapter
import androidx.navigation.ActionOnlyNavDirections
import org.slf4j.helpers.l
import androidx.recyclerview.widget.ConcatAdapter.Config
import androidx.recyclerview.widget.RecyclerView.Adapter
import views.RecyclerViews
import wrapper.MenuWrapperAdapter
import java.util.ArrayList

/**
 * Also acts as its own MenuProvider, registered against the view lifecycle in onCreateView, so
 * toolbar items are inflated from menu_profile and routed to onMenuItemSelected.
 */
class ProfileFragment : BaseFragment(), MenuProvider {
    /**
     * Final adapter set on the RecyclerView, built at the end of onViewCreated so the wrapped
     * built-in menu comes before the configured buttons.
     */
    lateinit var concatAdapter: ConcatAdapter
    /**
     * Holds the built-in entries from buildMenuItems; it is assigned in onViewCreated after the
     * first bindUser call, which is why bindUser checks isInitialized before touching it.
     */
    lateinit var mainMenuAdapter: ProfileMenuAdapter
    /**
     * Receives mainMenuAdapter as its only list element, so the built-in menu sits one level down
     * inside the concatenated list.
     */
    lateinit var mainMenuAdapterWrapper: MenuWrapperAdapter
    /**
     * Holds the profile buttons taken from the session configs, keeping only entries whose isValid
     * is true.
     */
    lateinit var customButtonsMenuAdapter: ProfileMenuAdapter

    init {
        val ownerProducer = { this }
        lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_profile, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Only the sign-out item is acted on, and every item, this one included, returns false.
        if (menuItem.itemId == R.id.menu_profile_sign_out) {
            // Title and button labels come from string resources referenced by raw integer IDs
            // rather than R.string names.
            val builder = AlertDialog.Builder(requireContext()).setTitle(getString(2132017932))
            builder.setPositiveButton(getString(2132018633), ConfirmClickListener(this, 1))
            builder.setNegativeButton(getString(2132018225), DismissClickListener(1))
            // Non-cancelable, so back press or an outside tap does not close the dialog; the
            // positive or negative button is the only way out.
            builder.setCancelable(false)
            builder.create().show()
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to the container, because a fragment returns its view rather
        // than adding it itself.
        val view = inflater.inflate(R.layout.profile_fragment, container, false)

        // Fails with the resource name of a required child view that is absent
        fun missing(root: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // The result of l.i is cast to the expected widget type, and a null result reaches
        // missing, so a layout change fails here at creation instead of as a later
        // NullPointerException on use.
        val headerView = l.i(view, 2131361974) as View? ?: missing(view, 2131361974)
        // The header root doubles as the AppBarLayout and fills both of ProfileHeaderBinding's
        // first two parameters.
        val appBar = headerView as AppBarLayout
        val avatarBackground = l.i(headerView, 2131361998) as AppCompatImageView? ?: missing(headerView, 2131361998)
        // Results not kept here still enforce presence: an absent child aborts view creation
        // through missing.
        l.i(headerView, 2131362041) as LinearLayout? ?: missing(headerView, 2131362041)
        l.i(headerView, 2131362141) as CollapsingToolbarLayout? ?: missing(headerView, 2131362141)
        val daysText = l.i(headerView, 2131362209) as AppCompatTextView? ?: missing(headerView, 2131362209)
        val emailText = l.i(headerView, 2131362291) as AppCompatTextView? ?: missing(headerView, 2131362291)
        val nextLevelContainer = l.i(headerView, 2131362424) as ConstraintLayout? ?: missing(headerView, 2131362424)
        val nextLevelText = l.i(headerView, 2131362425) as TextView? ?: missing(headerView, 2131362425)
        val nextLevelScoreText = l.i(headerView, 2131362426) as TextView? ?: missing(headerView, 2131362426)
        val progressScoreLabelText = l.i(headerView, 2131362427) as TextView? ?: missing(headerView, 2131362427)
        val scoreToNextLevelText = l.i(headerView, 2131362428) as TextView? ?: missing(headerView, 2131362428)
        l.i(headerView, 2131362439) as Guideline? ?: missing(headerView, 2131362439)
        l.i(headerView, 2131362440) as Guideline? ?: missing(headerView, 2131362440)
        val hoursText = l.i(headerView, 2131362461) as AppCompatTextView? ?: missing(headerView, 2131362461)
        l.i(headerView, 2131362524) as LinearLayout? ?: missing(headerView, 2131362524)
        l.i(headerView, 2131362525) as LinearLayout? ?: missing(headerView, 2131362525)
        val detailsContainer = l.i(headerView, 2131362528) as ConstraintLayout? ?: missing(headerView, 2131362528)
        val gamificationContainer = l.i(headerView, 2131362530) as ConstraintLayout? ?: missing(headerView, 2131362530)
        val levelContainer = l.i(headerView, 2131362531) as LinearLayout? ?: missing(headerView, 2131362531)
        l.i(headerView, 2131362532) as LinearLayout? ?: missing(headerView, 2131362532)
        l.i(headerView, 2131362533) as LinearLayout? ?: missing(headerView, 2131362533)
        l.i(headerView, 2131362534) as FrameLayout? ?: missing(headerView, 2131362534)
        val statsContainer = l.i(headerView, 2131362535) as ConstraintLayout? ?: missing(headerView, 2131362535)
        val levelImage = l.i(headerView, 2131362550) as AppCompatImageView? ?: missing(headerView, 2131362550)
        val levelProgress = l.i(headerView, 2131362783) as ProgressBar? ?: missing(headerView, 2131362783)
        val scoreText = l.i(headerView, 2131362864) as AppCompatTextView? ?: missing(headerView, 2131362864)
        val positionText = l.i(headerView, 2131362867) as AppCompatTextView? ?: missing(headerView, 2131362867)
        val avatarImage = l.i(headerView, 2131362899) as ShapeableImageView? ?: missing(headerView, 2131362899)
        l.i(headerView, 2131362979) as LinearLayoutCompat? ?: missing(headerView, 2131362979)
        val toolbar = l.i(headerView, 2131363170) as MaterialToolbar? ?: missing(headerView, 2131363170)
        val toolbarContent = l.i(headerView, 2131363171) as ConstraintLayout? ?: missing(headerView, 2131363171)
        val levelText = l.i(headerView, 2131363198) as AppCompatTextView? ?: missing(headerView, 2131363198)
        val scoreLabelText = l.i(headerView, 2131363200) as AppCompatTextView? ?: missing(headerView, 2131363200)
        val nameText = l.i(headerView, 2131363216) as AppCompatTextView? ?: missing(headerView, 2131363216)
        val stampImage = l.i(headerView, 2131363218) as AppCompatImageView? ?: missing(headerView, 2131363218)
        // Groups the header children so later code reaches them as getBinding().header; the
        // arguments are positional, so their order must match ProfileHeaderBinding's constructor.
        val header = ProfileHeaderBinding(
            appBar, appBar, avatarBackground, daysText,
            emailText, nextLevelContainer, nextLevelText, nextLevelScoreText, progressScoreLabelText,
            scoreToNextLevelText, hoursText, detailsContainer, gamificationContainer, levelContainer,
            statsContainer, levelImage, levelProgress, scoreText, positionText,
            avatarImage, toolbar, toolbarContent, levelText,
            scoreLabelText, nameText, stampImage,
        )

        val primaryButton = l.i(view, 2131362037) as AppCompatButton? ?: missing(view, 2131362037)
        val secondaryButton = l.i(view, 2131362044) as AppCompatButton? ?: missing(view, 2131362044)
        l.i(view, 2131362057) as LinearLayoutCompat? ?: missing(view, 2131362057)
        // The layout root must be a CoordinatorLayout, and any other type throws
        // ClassCastException here.
        val root = view as CoordinatorLayout
        val includedView = l.i(view, 2131362582) as View? ?: missing(view, 2131362582)
        IncludedLayoutBinding.bind(includedView)
        val recyclerView = l.i(view, 2131362936) as RecyclerView? ?: missing(view, 2131362936)
        // Stored in the inherited viewBinding, which getBinding casts back; every later getBinding
        // call depends on this assignment.
        viewBinding = ProfileFragmentBinding(root, header, primaryButton, secondaryButton, recyclerView)

        // Because it is tied to viewLifecycleOwner at RESUMED, the items appear only while the
        // view is resumed, and the provider is removed when the view is destroyed, so a recreated
        // view does not add it twice.
        requireActivity().addMenuProvider(this@ProfileFragment, viewLifecycleOwner, Lifecycle.State.RESUMED)

        return getBinding().root
    }

    override fun onDestroyView() {
        // The listener outlives the view in a field, so it is detached from this view's app bar
        // before the view goes away; onViewCreated attaches it to the next one.
        profileObserver?.let { getBinding().header.appBar.removeOnOffsetChangedListener(it) }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).toggleFlagValue()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().root, ProfileInsetsListener(this, 0))
        setupToolbar(getBinding().header.toolbar, "")
        // This first bind runs before the adapters exist, so the isInitialized guard in bindUser
        // skips the menu refresh, and the submitList further down supplies the initial menu
        // instead.
        bindUser()

        // All six click targets share ProfileClickListener and differ only by the integer, 0 to 5,
        // passed along with the fragment.
        getBinding().secondaryButton.setOnClickListener(ProfileClickListener(this, 0))
        getBinding().primaryButton.setOnClickListener(ProfileClickListener(this, 1))
        getBinding().header.avatarImage.setOnClickListener(ProfileClickListener(this, 2))
        getBinding().header.emailText.setOnClickListener(ProfileClickListener(this, 3))
        getBinding().header.nameText.setOnClickListener(ProfileClickListener(this, 4))
        getBinding().header.gamificationContainer.setOnClickListener(ProfileClickListener(this, 5))

        // Created once per fragment instance and reused across view recreations, which lets
        // onDestroyView remove the same instance that was added.
        if (profileObserver == null) {
            profileObserver = HeaderOffsetListener(this, 1)
        }
        // Removing before adding keeps the listener from being registered twice on the same
        // AppBarLayout.
        getBinding().header.appBar.removeOnOffsetChangedListener(profileObserver)
        getBinding().header.appBar.addOnOffsetChangedListener(profileObserver)
        // Observing with viewLifecycleOwner ties updates to the view's lifetime; each new
        // userState value repaints the header and refreshes the built-in menu.
        getViewModel().userState.observe(viewLifecycleOwner) {
            bindUser()
        }

        // No off-screen ViewHolders are cached, so scrolled-out rows go straight to the recycled
        // pool; fixed size tells RecyclerView that content changes do not alter its own
        // dimensions.
        getBinding().recyclerView.setItemViewCacheSize(0)
        getBinding().recyclerView.setHasFixedSize(true)
        RecyclerViews.setUp(getBinding().recyclerView)

        concatAdapter = ConcatAdapter()
        // Stable IDs must be on before the adapter joins a ConcatAdapter in a stable-ID mode,
        // otherwise ConcatAdapter rejects it with IllegalArgumentException.
        mainMenuAdapter = ProfileMenuAdapter(this, 1).also {
            it.setHasStableIds(true)
        }
        // PREVENT_WHEN_EMPTY holds back restoring saved RecyclerView state, such as scroll
        // position, until this adapter has items.
        mainMenuAdapter.setStateRestorationPolicy(Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        // Initial list; bindUser replaces it on each later user update.
        mainMenuAdapter.submitList(buildMenuItems())
        mainMenuAdapterWrapper = MenuWrapperAdapter(0).also {
            it.setHasStableIds(true)
        }
        mainMenuAdapterWrapper.setStateRestorationPolicy(Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        mainMenuAdapterWrapper.submitList(listOf(mainMenuAdapter))

        customButtonsMenuAdapter = ProfileMenuAdapter(this, 0).also {
            it.setHasStableIds(true)
        }
        customButtonsMenuAdapter.setStateRestorationPolicy(Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        // A null configs, features or profile_buttons collapses the chain to an empty list. For
        // example, three configured buttons with one invalid give two rows.
        customButtonsMenuAdapter.submitList(ArrayList(
            appSession()
                .getConfigs()
                ?.features
                ?.profile_buttons
                ?.filter { it.isValid }
                ?: emptyList()
        ))
        // Because view types are not isolated, equal viewType values from the two children share
        // one ViewHolder pool. SHARED_STABLE_IDS passes child IDs through unchanged, so IDs must
        // not collide across the adapters.
        concatAdapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).setStableIdMode(Config.StableIdMode.SHARED_STABLE_IDS).build()
        ).also {
            // The order of adding fixes the display order: built-in menu first, configured buttons
            // after.
            it.addAdapter(mainMenuAdapterWrapper)
            it.addAdapter(customButtonsMenuAdapter)
        }
        getBinding().recyclerView.adapter = concatAdapter
    }

    fun showErrorMessage() {
        // Navigates by a raw action ID, and ActionOnlyNavDirections carries no arguments.
        navigate(navController, ActionOnlyNavDirections(2131361926))
    }

    // region Helper methods

    fun getBinding(): ProfileFragmentBinding = viewBinding as ProfileFragmentBinding

    /** The activity's shared view model, which holds the signed-in user's state. */
    fun getViewModel() = (requireActivity() as MainActivity).getViewModel()

    /**
     * Builds the built-in entries in a fixed order, always starting with MY_LIST and MY_ACTIVITY.
     * Annotation and subscription flags come from the view model's userState, while certificate
     * and purchase flags come from the session user. Example: annotations true, no certificates,
     * subscription list enabled with the user subscribed, and purchases list disabled give
     * MY_LIST, MY_ACTIVITY, MY_NOTEBOOK, MY_SUBSCRIPTIONS.
     */
    fun buildMenuItems() : ArrayList<ProfileMenuItem> {
        val items = arrayListOf(ProfileMenuItem.MY_LIST, ProfileMenuItem.MY_ACTIVITY)

        // A null state or null user counts as having no annotations.
        val hasAnnotations = getViewModel().userState.value?.user?.hasAnnotations ?: false
        if (hasAnnotations) {
            items.add(ProfileMenuItem.MY_NOTEBOOK)
        }

        val user = appSession().getUser()
        if (user?.hasCertificates == true) {
            items.add(ProfileMenuItem.CERTIFICATES)
        }

        // Both the feature flag and the user's subscribed flag must be true, and missing configs
        // count as disabled.
        val isEnableSubscriptionListProfile = appSession().getConfigs()?.features?.enableSubscriptionListProfile == true
        if (isEnableSubscriptionListProfile) {
            val isUserSubscribed = getViewModel().userState.value?.user?.subscribed == true
            if (isUserSubscribed) {
                items.add(ProfileMenuItem.MY_SUBSCRIPTIONS)
            }
        }

        // Same two-step check as subscriptions, except that the purchased flag is read from the
        // session user.
        val isEnablePurchasesList = appSession().getConfigs()?.features?.enablePurchasesList == true
        if (isEnablePurchasesList) {
            val isUserPurhased = appSession().getUser()?.purchased == true
            if (isUserPurhased) {
                items.add(ProfileMenuItem.MY_PURCHASES)
            }
        }

        return items
    }

    /**
     * Repaints the header from the view model's current user, writing empty strings or 0 where the
     * user or a field is null, so text values from a previous user do not linger. It ends by
     * resubmitting the built-in menu, because those entries depend on user flags.
     */
    fun bindUser() {
        val user = getViewModel().currentUser()

        getBinding().header.nameText.text = user?.name ?: ""
        getBinding().header.emailText.text = user?.email ?: ""

        // Gamificación / Horas
        val hasGamification = user?.gamification != null
        // Exactly one of the gamification and stats containers is visible at a time.
        getBinding().header.gamificationContainer.visibility = if (hasGamification) View.VISIBLE else View.GONE
        getBinding().header.statsContainer.visibility = if (hasGamification) View.GONE else View.VISIBLE

        if (hasGamification) {
            getBinding().header.scoreText.text = user?.gamification?.score ?: ""
            getBinding().header.positionText.text = user?.gamification?.position_str ?: ""
            getBinding().header.scoreLabelText.text = user?.gamification?.scoreLabel ?: ""
            // A null level_image is passed as an empty string, with the level placeholder drawable
            // supplied.
            getBinding().header.levelImage.loadUrl(user?.gamification?.level_image ?: "", ImageView.ScaleType.FIT_CENTER, placeholder = R.drawable.profile_level_images_placeholder)
            getBinding().header.levelText.text = user?.gamification?.level ?: ""
            // The level row hides only when both image and text are empty; either one alone keeps
            // it visible.
            getBinding().header.levelContainer.visibility =
                if (user?.gamification?.level_image.isNullOrEmpty() && user?.gamification?.level.isNullOrEmpty()) View.GONE
                else View.VISIBLE
            // The next-level block depends on next_level alone, even when its score fields are
            // filled.
            getBinding().header.nextLevelContainer.visibility =
                if (user?.gamification?.next_level.isNullOrEmpty()) View.GONE
                else View.VISIBLE
            getBinding().header.progressScoreLabelText.text = user?.gamification?.scoreLabel ?: ""
            getBinding().header.scoreToNextLevelText.text = user?.gamification?.score_to_next_level ?: ""
            getBinding().header.nextLevelText.text = user?.gamification?.next_level ?: ""
            // A missing percentage leaves the bar at 0.
            getBinding().header.levelProgress.progress = user?.gamification?.percent_to_next_level ?: 0
            getBinding().header.nextLevelScoreText.text = user?.gamification?.next_level_score ?: ""
        } else {
            val hours = user?.total_hours ?: 0
            // The singular label is used only for exactly 1: a value of 1 takes R.string.hour,
            // while 0 or 2 take R.string.hours.
            getBinding().header.hoursText.text =
                if (hours == 1) "$hours ${getString(R.string.hour)}" else "$hours ${getString(R.string.hours)}"

            val days = user?.total_days ?: 0
            // Days follow the same rule: 1 takes R.string.day, and any other count takes
            // R.string.days.
            val daysStr = getString(if (days == 1) R.string.day else R.string.days)
            getBinding().header.daysText.text = "$days $daysStr"
        }

        // Avatar
        if (user?.hasDefaultAvatar == null || user.hasDefaultAvatar == false) {
            // The background is loaded only when hasDefaultAvatar is null or false; when it is
            // true, this view is not updated and keeps whatever it showed before.
            getBinding().header.avatarBackground.loadUrl(user?.image ?: "", placeholder = R.drawable.profile_user_placeholder)
        }

        // The foreground avatar is loaded in every case.
        getBinding().header.avatarImage.loadUrl(user?.image ?: "", placeholder = R.drawable.profile_user_placeholder)

        // Stamp
        getBinding().header.stampImage.visibility = if (user?.stamp.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        // The visibility above uses INVISIBLE rather than GONE, which keeps the stamp's space in
        // the layout; the image itself is fetched only when a stamp value exists.
        if (!user?.stamp.isNullOrEmpty()) {
            getBinding().header.stampImage.loadUrl(user?.stamp ?: "", ImageView.ScaleType.FIT_CENTER)
        }
        // Guards the first call from onViewCreated, which runs before mainMenuAdapter is assigned;
        // without it the lateinit read would throw UninitializedPropertyAccessException.
        if (::mainMenuAdapter.isInitialized) {
            mainMenuAdapter.submitList(buildMenuItems())
        }
    }

    /**
     * The app bar offset listener, null until the first onViewCreated and then kept for the
     * fragment's lifetime.
     */
    var profileObserver: HeaderOffsetListener? = null

    // endregion
}
