/*
 * Navigation directions to the main fragment that carry the nullable clipId as the "clipId" bundle
 * argument.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garreno.app.R

data class ActionAuthFragmentToMainFragment(val clipId: String?) : NavDirections {
    override val actionId: Int
        get() = R.id.action_auth_fragment_to_main_fragment

    override val arguments: Bundle
        get() = Bundle().apply { putString("clipId", this@ActionAuthFragmentToMainFragment.clipId) }
}
