/*
 * Carries the single required navigation argument "email" of the password recovery info screen,
 * moving it between a Bundle or a SavedStateHandle and a typed object. Both readers check for the
 * key first and then for a null value, and throw IllegalArgumentException in either case, so a
 * built instance always holds a non-null address.
 */
package passwordrecovery

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the password recovery info screen: the address typed on the e-mail
 * screen ("email", required).
 */
data class PasswordRecoveryInfosFragmentArgs(val email: String) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("email", email)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PasswordRecoveryInfosFragmentArgs {
            // Sets the loader the bundle uses to unparcel its values before any key is read.
            bundle.classLoader = PasswordRecoveryInfosFragmentArgs::class.java.classLoader
            // A missing key and a key holding null throw different messages, so the two cases stay
            // apart in a crash report.
            if (!bundle.containsKey("email")) {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val email = bundle.getString("email")
                ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
            return PasswordRecoveryInfosFragmentArgs(email)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PasswordRecoveryInfosFragmentArgs {
            if (!savedStateHandle.contains("email")) {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val email = savedStateHandle.get<String>("email")
                ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
            return PasswordRecoveryInfosFragmentArgs(email)
        }
    }
}
