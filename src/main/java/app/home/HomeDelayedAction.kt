/*
 * Runs delayed home screen work chosen by the id fixed at construction. The tasks are a push
 * notification prompt, clearing the selected tag, scrolling the tags to the start and expanding
 * the app bar, scheduling the tag clear, and navigating to login. Id 3 only posts an id 1 instance
 * to the fragment's timerHandler, so the tag clear happens 600 ms later.
 */
package app.home

import androidx.navigation.ActionOnlyNavDirections
import com.garreno.app.R
import com.garreno.app.ui.main.home.HomeFragment
import com.google.android.material.appbar.AppBarLayout
import com.onesignal.OneSignal

class HomeDelayedAction(val fragment: HomeFragment, val id: Int) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                val homeFragment = fragment
                // Marked as shown before the check, so it stays set even when no prompt appears or
                // there is no main fragment.
                homeFragment.notificationPromptShown = true
                val mainFragment = homeFragment.mainFragment
                if (mainFragment != null) {
                    // "notification" is the Context.NOTIFICATION_SERVICE name, which returns a
                    // NotificationManager.
                    val systemService = mainFragment.requireContext().getSystemService("notification")
                    // The push prompt is shown only when notifications are disabled for the app.
                    if (!(systemService as android.app.NotificationManager).areNotificationsEnabled()) {
                        OneSignal.promptForPushNotifications(false, null)
                        return
                    }
                    return
                }
            }

            1 -> fragment.viewModel.setSelectedTag(null)
            2 -> {
                val homeFragment2 = fragment
                // Both steps are skipped quietly when the content view or its app bar is missing.
                homeFragment2.tagAdapter.recyclerView.scrollToPosition(0)
                val contentView = homeFragment2.contentView
                if (contentView != null) {
                    val appBarLayout = contentView.findViewById<AppBarLayout?>(R.id.appbar)
                    if (appBarLayout != null) {
                        appBarLayout.setExpanded(true, true)
                    }
                }
            }

            3 -> {
                val homeFragment3 = fragment
                homeFragment3.timerHandler.postDelayed(HomeDelayedAction(homeFragment3, 1), 600L)
            }

            else -> {
                // Navigates only while the main fragment is still added, because a delayed run can
                // arrive after it was removed.
                val mainFragment2 = fragment.mainFragment
                if (mainFragment2 != null && mainFragment2.isAdded()) {
                    mainFragment2.navigateSafely(mainFragment2.navController, ActionOnlyNavDirections(R.id.action_to_login))
                }
            }
        }
    }
}
