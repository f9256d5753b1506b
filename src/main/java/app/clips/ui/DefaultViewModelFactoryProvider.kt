/*
 * Returns the host activity's default ViewModel factory on each call; requireActivity throws if
 * the fragment is not attached.
 */
package app.clips.ui

import androidx.lifecycle.ViewModelProvider
import br.com.alvebex.clips.ClipsFragment

class DefaultViewModelFactoryProvider(
    private val label: ClipsFragment
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return label.requireActivity().defaultViewModelProviderFactory
    }
}
