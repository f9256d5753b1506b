/*
 * Handles the positive button of a confirmation dialog, picking its action from kind and casting
 * owner to the fragment that action needs. Kind 0 flips the edit-profile view model's refresh
 * flag. Any other kind ends the session from the profile screen and moves toward sign-in. Both
 * branches do nothing once the fragment is no longer added.
 */
package ac

import android.content.DialogInterface
import app.ui3.BaseFragment
import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.edit_profile.EditProfileFragment
import com.garreno.app.ui.main.profile.ProfileFragment

class ConfirmDialogClickListener(val owner: BaseFragment, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val editProfileFragment = owner as EditProfileFragment
                if (editProfileFragment.isAdded) {
                    val shouldRefreshLiveData = editProfileFragment.viewModel.shouldRefreshLiveData
                    // Null or true becomes false, and false becomes true, so each confirmation
                    // toggles the flag rather than setting a fixed value.
                    shouldRefreshLiveData.value = shouldRefreshLiveData.value == false
                    return
                }
                return
            }
            else -> {
                val profileFragment = owner as ProfileFragment
                if (profileFragment.isAdded) {
                    // The cast requires the profile screen to be hosted by MainActivity, and the
                    // session is cleared before any navigation happens.
                    val mainActivity = profileFragment.requireActivity() as MainActivity
                    mainActivity.clearSession()
                    // Always false: the tab-switch branch is disabled.
                    if (false == true) {
                        val mainFragment = profileFragment.mainFragment
                        mainFragment?.binding?.bottomNav?.let { it.selectedItemId = it.menu.getItem(1).itemId }
                        return
                    }
                    profileFragment.navController.popBackStack(R.id.loginFragment, false)
                    // The sign-in screen sits in the activity graph, not on this back stack: open it over the main screen.
                    profileFragment.mainFragment?.openLogin(1)
                    return
                }
                return
            }
        }
    }
}
