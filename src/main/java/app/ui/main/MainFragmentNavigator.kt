/*
 * Runnable that navigates the main nav controller with args, to the final official message screen
 * for action 0 and to the live chat room for any other action. It skips navigation when that
 * destination is already current, so a repeated run does not open the same screen again.
 */
package app.ui.main

import android.os.Bundle
import com.garreno.app.R
import com.garreno.app.ui.main.MainFragment

class MainFragmentNavigator(private val fragment: MainFragment, private val args: Bundle?, private val action: Int) :
    Runnable {
    override fun run() {
        when(action){
            0->{
                var m = this@MainFragmentNavigator.fragment
                if (m.mainNavController.currentDestination?.id != R.id.navigation_final_message_official_fragment)
                    m.mainNavController.navigate(R.id.navigation_final_message_official_fragment, args)
            }
            else->if ((this@MainFragmentNavigator.fragment.mainNavController.currentDestination?.id
                    ?: -1) != R.id.navigation_live_chat_room_fragment)
                this@MainFragmentNavigator.fragment.mainNavController.navigate(
                    R.id.navigation_live_chat_room_fragment,
                    args
                )
        }
    }
}
