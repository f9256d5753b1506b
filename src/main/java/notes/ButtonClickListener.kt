package notes

import android.view.View
import app.ui3.BaseFragment
import com.garreno.persistence.model.CustomButton

/**
 * Click on a server-configured button (kind 26: a support button of the settings screen): its
 * action runs through the main screen. Nothing happens without a main screen.
 */
class ButtonClickListener(val kind: Int, val fragment: BaseFragment, val button: CustomButton) : View.OnClickListener {
    override fun onClick(view: View) {
        val action = button.action ?: return
        fragment.mainFragment?.handleAction(action)
    }
}
