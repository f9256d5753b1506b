/*
 * Gets the owner's NavViewModel through its ViewModelStore, so repeated calls reuse the stored
 * instance.
 */
package navigation2

import androidx.lifecycle.ViewModelProvider

class NavViewModelProvider(private val owner: NavigationFragment) : Function0<NavViewModel> {

    override fun invoke(): NavViewModel {
        val vmProvider = ViewModelProvider(owner.viewModelStore, NavViewModel.factory, owner.defaultViewModelCreationExtras)
        return vmProvider.get(NavViewModel::class.java)
    }
}
