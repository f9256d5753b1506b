package app.passwordrecovery

import android.view.View
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryInfosFragment
import com.garreno.app.ui.auth.password_recovery.finish

/**
 * Clicks on the password recovery result panel; [kind] picks the action. Kind 3 is the secondary
 * button shown to someone who is not a customer yet: it closes the screen.
 */
class PasswordRecoveryClickListener2(
    private val fragment: PasswordRecoveryInfosFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            3 -> fragment.finish()
        }
    }
}
