/*
 * Moves the home menu screen's single argument between a Bundle and this class under the key
 * "menu". It is stored as Parcelable or Serializable depending on what HomeMenu implements, and
 * UnsupportedOperationException is thrown when it implements neither.
 */
package menu

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garreno.persistence.model.HomeMenu
import java.io.Serializable

/** Arguments of the home menu screen: the menu to show, which may be null. */
data class HomeMenuFragmentArgs(
    val menu: HomeMenu?
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both is stored as Parcelable, and a
        // null menu is put as null.
        if (Parcelable::class.java.isAssignableFrom(HomeMenu::class.java)) {
            result.putParcelable("menu", menu as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(HomeMenu::class.java)) {
            result.putSerializable("menu", menu as Serializable?)
        } else {
            throw UnsupportedOperationException(HomeMenu::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeMenuFragmentArgs {
            bundle.setClassLoader(HomeMenuFragmentArgs::class.java.classLoader)
            // The key must be present even though its value may be null, so a missing key throws
            // instead of falling back to a default.
            if (!bundle.containsKey("menu")) {
                throw IllegalArgumentException("Required argument \"menu\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(HomeMenu::class.java) && !Serializable::class.java.isAssignableFrom(HomeMenu::class.java)) {
                throw UnsupportedOperationException(HomeMenu::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // If the stored value is not a HomeMenu, the cast throws ClassCastException.
            @Suppress("DEPRECATION")
            return HomeMenuFragmentArgs(bundle.get("menu") as HomeMenu?)
        }
    }
}
