package app.helpers

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.transition.MaterialSharedAxis
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

object FragmentHelpers {
    /** The controller of the nav host the fragment sits in. */
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    /**
     * Sets the leaving screen's transitions before it navigates forward: it slides out along Z and
     * back in when the user returns.
     */
    fun prepareForNavigation(fragment: Fragment) {
        fragment.exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply { duration = 600L }
        fragment.reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply { duration = 600L }
    }

    /** The Koin container MyApplication started. */
    fun dependencyContainer(): Koin = GlobalContext.get()
}
