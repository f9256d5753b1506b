/*
 * Moves the screen's message into and out of a Bundle; toBundle and fromBundle must use the same
 * key for the text to come back.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the "app disabled" screen: the message under "disabled_msg_arg". */
data class AppDisabledViewModel(val text: String?) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("disabled_msg_arg", text) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AppDisabledViewModel {
            bundle.classLoader = AppDisabledViewModel::class.java.classLoader
            // A missing key gives a null text.
            return AppDisabledViewModel(bundle.getString("disabled_msg_arg"))
        }
    }
}
