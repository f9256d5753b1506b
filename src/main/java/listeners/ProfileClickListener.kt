package listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import com.garreno.app.R
import com.garreno.app.ui.main.profile.ProfileFragment

/**
 * Taps on the profile screen: 1 (the settings button) opens the settings, 5 (the gamification
 * block) opens the ranking; 0 (the edit button) and the avatar, e-mail and name (2 to 4) open the
 * profile editor.
 */
class ProfileClickListener(val fragment: ProfileFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!fragment.isAdded) return
        val destination = when (kind) {
            1 -> R.id.action_profileFragment_to_settingsFragment
            5 -> R.id.action_profileFragment_to_gamification
            else -> R.id.action_profileFragment_to_editProfileFragment
        }
        fragment.findNavController().navigate(destination)
    }
}
