/*
 * Navigation directions to the home menu destination. actionId gives the action resource, and
 * arguments builds a fresh Bundle on each read, storing the nullable menu under the key "menu"
 * with the Parcelable or Serializable put chosen by which interface HomeMenu implements.
 */
package app.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.HomeMenu
import java.io.Serializable

data class ActionHomeToHomeMenu(val menu: HomeMenu?): NavDirections {

    override val actionId: Int
        get() = R.id.actionHomeToHomeMenu

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check looks at the class, not the value, so a null menu is still stored under
            // the key; if HomeMenu implements neither interface, reading arguments throws.
            if (Parcelable::class.java.isAssignableFrom(HomeMenu::class.java)) {
                result.putParcelable("menu", menu as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(HomeMenu::class.java)) {
                result.putSerializable("menu", menu as Serializable?)
            } else {
                throw UnsupportedOperationException(
                    HomeMenu::class.java.getName().toString() + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    override fun toString(): String = "ActionHomeFragmentToHomeMenuFragment(menu=$menu)"
}
