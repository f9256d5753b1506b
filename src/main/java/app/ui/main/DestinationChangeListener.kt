/*
 * On every destination change, hides the soft keyboard in the hosting activity and has the
 * MainFragment update bottom-navigation visibility for the new destination.
 */
package app.ui.main

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.util3.AppUtils
import com.garreno.app.ui.main.MainFragment

class DestinationChangeListener(private val fragment: MainFragment) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val requireActivity = fragment.requireActivity()
        AppUtils.hideKeyboard(requireActivity)
        fragment.updateBottomNavVisibility(destination, true)
    }
}
