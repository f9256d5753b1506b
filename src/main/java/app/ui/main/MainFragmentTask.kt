/*
 * Runnable whose action code picks one step on the main fragment: hiding the bottom divider,
 * showing it again, or navigating to the final message screen.
 */
package app.ui.main

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.garreno.app.R
import com.garreno.app.ui.main.MainFragment

class MainFragmentTask(private val fragment: MainFragment, private val action: Int) : Runnable {
    override fun run() {
        when(this.action){
            0->{
                try {
                    fragment.getBinding().bottomDivider.visibility = View.GONE
                }catch (e: Exception){

                }
            }
            1->{
                // Navigation is skipped if the fragment is no longer added, because this task can
                // run after a delay.
                if (fragment.isAdded)
                    fragment.navigateSafely(
                        fragment.getNavController(), ActionOnlyNavDirections(
                            R.id.action_global_navigation_final_message_fragment_from_welcome
                        )
                    )
            }
            else->{
                fragment.getBinding().bottomDivider.visibility = View.VISIBLE
            }
        }
    }
}
