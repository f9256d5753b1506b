/*
 * Gathers the MainFragment's callbacks for bottom-navigation selection, a multi-permission request
 * result and cast state changes. Selection reports viewed posts through MainActivity, then returns
 * to an existing back stack entry or navigates with the fragment's nav options. The permission
 * result shows a snackbar or navigates onward with the selected tag id.
 */
package app.ui.main

import android.view.MenuItem
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.MainFragment
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis

class MainMenuCallbacks(private val fragment: MainFragment) : NavigationBarView.OnItemSelectedListener,
    BottomNavigationView.OnNavigationItemSelectedListener, ActivityResultCallback<Map<String, Boolean>>, CastStateListener {

    override fun onNavigationItemSelected(it: MenuItem): Boolean {
        (fragment.requireActivity() as MainActivity).pushViewedPosts()

        val navOptions = fragment.navOptions

        if (it.itemId == R.id.myDownloadsFragment) {
            fragment.mainNavController.apply {
                // popBackStack with inclusive false returns true when downloads is already on the
                // stack and leaves it on top; only otherwise is a new instance pushed.
                if (!popBackStack(R.id.myDownloadsFragment, false)) {
                    navigate(R.id.myDownloadsFragment, null, navOptions)
                }
            }
            return true
        }

        if (it.itemId == R.id.favoriteContainerFragment) {
            val currentDestination = fragment.mainNavController.currentDestination
            // Reselecting favorites while it is already shown changes nothing but still reports
            // the item as handled.
            if (currentDestination == null || currentDestination.id != R.id.favoriteContainerFragment) {
                fragment.mainNavController.apply {
                    // Always attempt to pop to the existing back stack entry first.
                    if (!popBackStack(R.id.favoriteContainerFragment, false)) {
                        navigate(R.id.favoriteContainerFragment, null, navOptions)
                    }
                }
            }
            return true
        }

        // These two items delegate wholly to the fragment, whose return value decides whether the
        // bar shows the item as selected.
        if (it.itemId == 2131362129) {
            return fragment.openClip()
        }
        if (it.itemId == 2131362155) {
            return fragment.navigateToHome()
        }
        if (it.itemId == R.id.profileFragment) {
            // The profile branch runs only when ensureLoggedIn returns false. Otherwise the method
            // falls through and returns false, so the bar does not select profile.
            if (!fragment.ensureLoggedIn()) {
                val currentDestination = fragment.mainNavController.currentDestination
                if (currentDestination == null || currentDestination.id != R.id.profileFragment) {
                    fragment.mainNavController.apply {
                        // Always attempt to pop to the existing back stack entry first.
                        if (!popBackStack(R.id.profileFragment, false)) {
                            navigate(R.id.profileFragment, null, navOptions)
                        }
                    }
                }
                return true
            }
        }
        return false
    }

    override fun onActivityResult(result: Map<String, Boolean>) {
        // Proceed unless more than one permission was denied.
        if (result.filter { !it.value }.size > 1) {
            // For example, two of three permissions denied counts 2 and shows the snackbar, while
            // a single denial still navigates.
            val frameLayout = fragment.binding.coordinator
            val snackbar = Snackbar.make(frameLayout, fragment.getString(2132018300), Snackbar.LENGTH_LONG)
            snackbar.view.setBackgroundColor(ContextCompat.getColor(frameLayout.context, 2131100835))
            snackbar.setActionTextColor(ContextCompat.getColor(frameLayout.context, 2131100838))
            snackbar.show()

        } else {
            fragment.apply {
                // Transitions are set before navigating, so the outgoing and returning screens
                // slide along the X axis over 600 ms.
                exitTransition =
                    MaterialSharedAxis(MaterialSharedAxis.X, true).apply { duration = 600L }
                reenterTransition =
                    MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
                        duration = 600L
                    }
            }
            fragment.navController.navigate(
                2131362756,
                bundleOf("selected_tag_id_param" to fragment.castViewModel.selectedTagId)
            )
        }
    }

    override fun onCastStateChanged(state: Int) {
        // The reload is posted with a 400 ms delay rather than run directly inside the cast
        // callback.
        fragment.postDelayedAction({
            fragment.reloadViewModel()
        }, 400)
    }
}
