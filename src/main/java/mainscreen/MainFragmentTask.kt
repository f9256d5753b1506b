package mainscreen

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.garreno.app.R
import com.garreno.app.ui.main.MainFragment

/**
 * A navigation the main screen posts to run once home has settled. Kind 1 opens the live screen
 * with [args] (its "post").
 */
class MainFragmentTask(private val fragment: MainFragment, private val args: Bundle, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> if (fragment.isAdded) fragment.findNavController().navigate(R.id.action_mainFragment_to_liveFragment2, args)
        }
    }
}
