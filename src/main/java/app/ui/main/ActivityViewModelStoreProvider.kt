package app.ui.main

import com.garreno.app.ui.main.MainFragment

// Kind 0 yields the activity's ViewModelStore, any other kind its default CreationExtras.
class ActivityViewModelStoreProvider(private val fragment: MainFragment, private val kind: Int) : () -> Any {
    /**
     * The activity is required on each call, so invoking this while the fragment is detached
     * throws.
     */
    override operator fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}
