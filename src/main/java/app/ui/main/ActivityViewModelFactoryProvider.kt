/*
 * Each call returns the default ViewModel factory of the activity hosting the MainFragment;
 * requireActivity throws if the fragment is detached.
 */
package app.ui.main

import androidx.lifecycle.ViewModelProvider
import com.garreno.app.ui.main.MainFragment

class ActivityViewModelFactoryProvider(private val fragment: MainFragment) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
