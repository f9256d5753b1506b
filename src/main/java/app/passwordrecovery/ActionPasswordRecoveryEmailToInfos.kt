package app.passwordrecovery

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garreno.app.R

/** Directions from the recovery e-mail screen to the info screen, with the typed address ("email"). */
data class ActionPasswordRecoveryEmailToInfos(val email: String) : NavDirections {
    override val actionId: Int
        get() = R.id.action_passwordRecoveryEmailFragment_to_passwordRecoveryInfosFragment

    override val arguments: Bundle
        get() = Bundle().apply { putString("email", this@ActionPasswordRecoveryEmailToInfos.email) }
}
