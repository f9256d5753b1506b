/*
 * Handles clicks on home screen views, with the action chosen by the id fixed at construction. The
 * actions include refreshing user data, opening the scanner, opening the streak screen or a
 * HomeAnimationProvider flow, opening login, running the main item's primary or secondary action,
 * and opening the menu. Before navigating, the fragment's exit and reenter transitions are set to
 * a shared-axis motion of 600 ms. Several actions go through MainFragment.ensureLoggedIn and run
 * only when it returns false or there is no main fragment.
 */
package app.home

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.garreno.app.R
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.google.android.material.transition.MaterialSharedAxis

class HomeClickListener(
    val fragment: HomeFragment,
    val id: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val homeFragment = fragment
        when (id) {
            0 -> {
                homeFragment.refreshUserLiveData()
                return
            }

            1 -> {
                // MaterialSharedAxis axis 1 is the Y axis. Exit uses the forward direction and
                // reenter the backward one, so coming back reverses the motion.
                homeFragment.exitTransition = MaterialSharedAxis(1, true).apply { setDuration(600L) }
                homeFragment.reenterTransition = MaterialSharedAxis(1, false).apply { setDuration(600L) }
                homeFragment.navigateSafely(homeFragment.navController, ActionOnlyNavDirections(R.id.action_home_to_scanner))
                return
            }

            2 -> {
                val mainFragment = homeFragment.mainFragment
                // The click navigates only when there is no main fragment or ensureLoggedIn
                // returns false; otherwise it does nothing here.
                if (mainFragment == null || !mainFragment.ensureLoggedIn()) {
                    homeFragment.exitTransition = MaterialSharedAxis(1, true).apply { setDuration(600L) }
                    homeFragment.reenterTransition = MaterialSharedAxis(1, false).apply { setDuration(600L) }
                    homeFragment.navigateSafely(homeFragment.navController, ActionOnlyNavDirections(R.id.action_nav_home_to_streak))
                    return
                }
                return
            }

            3 -> {
                // A visibility of 0 is View.VISIBLE, so clicks are ignored while the view is
                // hidden.
                if (view.visibility == 0) {
                    homeFragment.mainFragment?.openLogin(0)
                    return
                }
                return
            }

            4 -> {
                val mainFragment = homeFragment.mainFragment
                if (mainFragment == null || !mainFragment.ensureLoggedIn()) {
                    // The same login gate as id 2, but navigation goes through
                    // checkCastAndNavigate with animation provider id 1.
                    homeFragment.checkCastAndNavigate(null, HomeAnimationProvider(homeFragment, 1))
                    return
                }
                return
            }

            5 -> {
                val mainFragment = homeFragment.mainFragment
                if (mainFragment == null || !mainFragment.ensureLoggedIn()) {
                    // The primary action runs only when the home data has a main item with an
                    // action and a main fragment exists. The item's product and lesson are passed
                    // along and may be null.
                    val main = homeFragment.viewModel.home?.main
                    val action = main?.action
                    if (action != null) {
                        val product = main?.product
                        val lesson = main?.lesson
                        val mainFragment1 = homeFragment.mainFragment
                        if (mainFragment1 != null) {
                            mainFragment1.handleAction(action, product, lesson)
                            return
                        }
                        return
                    }
                    return
                }
                return
            }

            6 -> {
                val mainFragment = homeFragment.mainFragment
                if (mainFragment == null || !mainFragment.ensureLoggedIn()) {
                    val main = homeFragment.viewModel.home?.main
                    // Same as id 5, but uses the main item's second action.
                    val actionSecond = main?.action_second
                    if (actionSecond != null) {
                        val product = main?.product
                        val lesson = main?.lesson
                        val mainFragment1 = homeFragment.mainFragment
                        if (mainFragment1 != null) {
                            mainFragment1.handleAction(actionSecond, product, lesson)
                            return
                        }
                        return
                    }
                    return
                }
                return
            }

            else -> {
                // Any other id is the menu button and acts only while the button is visible.
                if (view.visibility == 0) {
                    val home = homeFragment.viewModel.home
                    val menu = home?.menu
                    val menuitems = menu?.menuitems
                    // A menu with exactly one item runs that item's action directly and passes
                    // whether it opens externally. A menu with zero or several items, or no menu,
                    // opens the menu screen with the menu, which may be null.
                    if (menuitems != null && menuitems.size == 1) {
                        val homeMenuItem = menuitems.firstOrNull()
                        val mainFragment = homeFragment.mainFragment
                        if (mainFragment != null) {
                            mainFragment.handleAction(homeMenuItem?.action, null, null, homeMenuItem?.open_external == true)
                        }
                    } else {
                        // Axis 0 is the X axis, and the directions are the reverse of the other
                        // transitions here.
                        homeFragment.exitTransition = MaterialSharedAxis(0, false).apply { setDuration(600L) }
                        homeFragment.reenterTransition = MaterialSharedAxis(0, true).apply { setDuration(600L) }
                        val navController = homeFragment.navController
                        val home2 = homeFragment.viewModel.home
                        val menu2 = home2?.menu
                        homeFragment.navigateSafely(navController, ActionHomeToHomeMenu(menu2))
                    }
                }
            }
        }
    }
}
