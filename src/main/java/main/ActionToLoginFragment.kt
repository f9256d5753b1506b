package main

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garreno.app.R

/** Directions to the sign-in screen; [type] is its "type" argument (0 = plain login). */
data class ActionToLoginFragment(val type: Int) : NavDirections {
    override val actionId: Int
        get() = R.id.action_to_login

    override val arguments: Bundle
        get() = Bundle().apply { putInt("type", this@ActionToLoginFragment.type) }
}
