/*
 * Creates a NavViewModel for every request, whatever class is asked for.
 */
package navigation2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class NavViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = NavViewModel() as T
}
