/*
 * Shows a notifications list with an empty-state panel, two pane layouts and a toolbar, bound by
 * hand into one binding in onCreateView with a fail-fast check for each required child.
 * onViewCreated fills the empty-state texts and icon, attaches the adapter and registers three
 * view-model observers on viewLifecycleOwner, so they are removed with each view and added again
 * for the next. On each resume, if the main fragment exists and system notifications are off for
 * the app, an indefinite Snackbar with a settings action is shown; it is built once and stored in
 * snackbar. onDestroyView dismisses and forgets that Snackbar, so a recreated view gets a new one
 * anchored to its own list.
 */
package com.garreno.app.ui.main.notifications

import app.commands.FunctionObserver
import app.diff.MultiTypeAdapter
import app.nav.fn.InfoPanelBinding
import app.ui2.Dispatcher as IncludeBinding
import app.ui3.BaseFragment
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.garreno.app.R
import app.ui.binding2.AppBarToolbarBinding
import app.ui.binding2.CoordinatorListFooterBinding as NotificationsFragmentBinding
import com.garreno.app.utils.views.CustomBottomNavigation
import com.google.android.material.button.MaterialButton
import androidx.core.content.ContextCompat
import inbox.NotificationCallback
import app.notifications.NotificationsViewModel
import inbox.SettingsAction
import app.ignore.ValueMapper
import actions.FadeEndAction
import utils.dpToPx
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.slf4j.helpers.l

class NotificationsFragment : BaseFragment() {
    /**
     * Koin view model scoped to the fragment, so it survives view recreation; other code reads it
     * through getViewModel.
     */
    val notificationsViewModel by viewModel<NotificationsViewModel>()
    val adapter = MultiTypeAdapter(this)
    /**
     * Holds the one Snackbar reused across resumes. It is set from the first resume with
     * notifications disabled until onDestroyView clears it.
     */
    var snackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupSlideTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.notifications_fragment, container, false)

        // Tracks the child view currently looked up, reported if it is missing
        var missingId = R.id.count_holder
        val countHolderView: View? = l.i(view, R.id.count_holder)
        if (countHolderView != null) {
            val countHolder = AppBarToolbarBinding.bind(countHolderView)
            missingId = R.id.data_holder
            val dataHolderView: View? = l.i(view, R.id.data_holder)
            if (dataHolderView != null) {
                val dataHolder = InfoPanelBinding.bindInfoPanel(dataHolderView)
                missingId = R.id.left_pane
                val leadingViewView: View? = l.i(view, R.id.left_pane)
                if (leadingViewView != null) {
                    val leadingView = IncludeBinding.bindActionLayout(leadingViewView)
                    missingId = R.id.right_pane
                    val trailingViewView: View? = l.i(view, R.id.right_pane)
                    if (trailingViewView != null) {
                        val trailingView = IncludeBinding.bindLoadingLayout(trailingViewView)
                        missingId = R.id.recycler_view
                        val recyclerView = l.i(view, R.id.recycler_view) as RecyclerView?
                        if (recyclerView != null) {
                            // Stored in the base class field and read back through requireBinding;
                            // the root cast throws if the layout root is not a CoordinatorLayout.
                            viewBinding = NotificationsFragmentBinding(
                                view as CoordinatorLayout,
                                countHolder,
                                dataHolder,
                                leadingView,
                                trailingView,
                                recyclerView
                            )

                            return requireBinding().rootLayout
                        }
                    }
                }
            }
        }

        // missingId is reassigned before each lookup, so it names the first absent child. For
        // example, when data_holder is missing, the message reports data_holder and the later ids
        // are never looked up.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()

        // Copied to a local so the null check and the later uses see the same value. With no main
        // fragment, the whole notification check is skipped.
        val mainFragment = mainFragment
        if (mainFragment != null) {
            val notificationManager =
                mainFragment.requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Checked on every resume, so a change to the app's notification setting made while
            // this fragment was paused is seen on return.
            if (!notificationManager.areNotificationsEnabled()) {
                val currentSnackbar = snackbar
                // Built only once per view. Later resumes call show() on the stored
                // instance instead of building a second one.
                if (currentSnackbar == null) {
                    // Snackbar.make walks up from this view to find a parent to attach to, which
                    // here is within the CoordinatorLayout root.
                    val anchor = requireBinding().recyclerView
                    val message =
                        getString(R.string.allow_app_to_send_notifications_by_allowing_it_in_the_settings_in_order_to_receive_notifications)
                    val bottomNavigation: CustomBottomNavigation? =
                        mainFragment.binding.bottomNav
                    val text = getString(R.string.settings)
                    val action = SettingsAction(this, 0)

                    // -2: shown until dismissed
                    val newSnackbar = Snackbar.make(anchor, message, -2)

                    // The action button is added only when the label is non-empty; otherwise the
                    // Snackbar shows its text alone.
                    if (text.isNotEmpty()) {
                        newSnackbar.setAction(text, action)
                    }

                    val backgroundColor = ContextCompat.getColor(anchor.context, R.color.colorPrimary)
                    val snackbarLayout = newSnackbar.view
                    snackbarLayout.setBackgroundColor(backgroundColor)

                    newSnackbar.setTextColor(ContextCompat.getColor(anchor.context, R.color.white))

                    newSnackbar.setActionTextColor(ContextCompat.getColor(anchor.context, R.color.white))

                    // Clearing the button background lets the action draw directly on the
                    // colorPrimary background. The ?. skips this when no action view is found.
                    val buttonSnackbar = snackbarLayout.findViewById<Button>(R.id.snackbar_action)
                    buttonSnackbar?.background = null

                    // bottomNavigation is null when the main fragment or its binding is missing.
                    // In that case no anchor view is set.
                    if (bottomNavigation != null) {
                        newSnackbar.setAnchorView(bottomNavigation)
                    }

                    newSnackbar.show()
                    // Stored only after show(), so the next resume while this view exists takes
                    // the else branch.
                    snackbar = newSnackbar
                } else {
                    currentSnackbar.show()
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(
            requireBinding().countHolder.toolbar,
            getString(R.string.notifications)
        )

        applyInsetsAll(this)

        (requireBinding().dataHolder.title as TextView).text = getString(R.string.no_notifications)
        (requireBinding().dataHolder.message as TextView).text = getString(R.string.confused_emoji_tada_emoji)
        (requireBinding().dataHolder.icon as ImageView).setImageResource(R.drawable.ic_notifications_none_black_24dp)

        (requireBinding().trailingView.primary as LinearLayout).setPadding(0, 0, 0, 120.dpToPx)
        (requireBinding().dataHolder.container as LinearLayout).setPadding(0, 0, 0, 120.dpToPx)
        (requireBinding().leadingView.primary as LinearLayout).setPadding(0, 0, 0, 120.dpToPx)

        requireBinding().recyclerView.adapter = adapter

        (requireBinding().leadingView.secondary as MaterialButton).setOnClickListener(SettingsAction(this, 1))

        getViewModel().notifications.observe(viewLifecycleOwner, FunctionObserver(18, NotificationCallback(this, 0)))

        getViewModel().updates.observe(viewLifecycleOwner, FunctionObserver(18, ValueMapper(18)))

        getViewModel().loading.observe(viewLifecycleOwner, FunctionObserver(18, NotificationCallback(this, 1)))

        val refreshFlag = getViewModel().refreshFlag
        // Writes back the current value with null turned into false: true stays true, and null or
        // false becomes false.
        refreshFlag.value = refreshFlag.value == true
    }

    override fun onDestroyView() {
        // The fragment-held adapter is detached before teardown so the destroyed RecyclerView no
        // longer references it.
        requireBinding().recyclerView.adapter = null
        // Must run before the next onCreateView/onResume pair, otherwise the stored Snackbar would
        // still be tied to this destroyed view's list.
        snackbar?.dismiss()
        snackbar = null
        super.onDestroyView()
    }

    /**
     * The cast fails if the base field is null or holds a different binding type.
     */
    fun requireBinding(): NotificationsFragmentBinding = viewBinding as NotificationsFragmentBinding

    fun getViewModel(): NotificationsViewModel = notificationsViewModel

    /**
     * Cancels any running animation on the trailing pane, then fades it to alpha 0 after a 300 ms
     * delay over 600 ms. FadeEndAction runs only if the fade ends normally, not if it is
     * cancelled.
     */
    fun fadeOut() {
        (requireBinding().trailingView.primary as LinearLayout).clearAnimation()
        (requireBinding().trailingView.primary as LinearLayout).animate().alpha(0F).setStartDelay(300L).setDuration(600L)
                .withEndAction(FadeEndAction(this, 25)).start()
    }
}
