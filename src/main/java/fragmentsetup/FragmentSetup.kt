package fragmentsetup

import androidx.fragment.app.Fragment
import com.google.android.material.transition.MaterialSharedAxis

/**
 * Enter and return motion of a screen that home and search open: the same Z axis and 600 ms they
 * give their own exit motion.
 */
fun prepareFragment(fragment: Fragment) {
    fragment.enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply { duration = 600L }
    fragment.returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply { duration = 600L }
}
