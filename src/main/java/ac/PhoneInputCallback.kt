/*
 * Receives code, phone, language and a flag from a phone input and stores them on the owning
 * screen. Kind chooses the screen: 0 edit profile, 1 password recovery, any other registration.
 */
package ac

import app.ui3.BaseFragment
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryInfosFragment
import com.garreno.app.ui.auth.register.RegisterFragment
import com.garreno.app.ui.main.edit_profile.EditProfileFragment
import functions.NavContentSlot

class PhoneInputCallback(
    val owner: BaseFragment,
    val kind: Int
) : NavContentSlot {

    override fun invoke(code: Any?, phone: Any?, lang: Any?, isLoading: Any?): Any? {
        // All four arguments must be non-null values of these types, or the casts throw.
        val code = code as String
        val phone = phone as String
        val lang = lang as String
        val isLoading = isLoading as Boolean
        val text = code.plus(phone)
        when (kind) {
            0 -> {
                // For example, code "+1" and phone "555" give "+1555". A blank phone is stored as
                // it is, without the code, whereas the other kinds always join the two.
                val number = if (phone.isNotBlank()) code.plus(phone) else phone
                val editFragment = owner as EditProfileFragment
                editFragment.phoneNumber = number
                editFragment.pendingLang = lang
                editFragment.shouldRefresh = isLoading
                return Unit
            }
            1 -> {
                val recoveryFragment = owner as PasswordRecoveryInfosFragment
                recoveryFragment.infoText = text
                recoveryFragment.animateEnabled = isLoading
                return Unit
            }
            else -> {
                val registerFragment = owner as RegisterFragment
                registerFragment.phoneNumber = text
                registerFragment.pendingLang = lang
                registerFragment.pendingFlag = isLoading
                return Unit
            }
        }
    }
}
