// Stand-in for R8's g6.B_2 (a merged static holder): p is navigation-fragment's Fragment.findNavController.
package g6

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

object B_2 {
    @JvmStatic
    fun p(fragment: Fragment): NavController = fragment.findNavController()
}
