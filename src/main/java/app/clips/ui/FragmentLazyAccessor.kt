/*
 * Selects a value by listState: 0 gives the activity's ViewModelStore, 1 its default creation
 * extras, and anything else the fragment's arguments, throwing when those are null.
 */
package app.clips.ui

import br.com.alvebex.clips.ClipsFragment

class FragmentLazyAccessor(
    private val label: ClipsFragment,
    private val listState: Int
) : Function0<Any> {

    override fun invoke(): Any = when (listState) {
        0 -> label.requireActivity().viewModelStore
        1 -> label.requireActivity().defaultViewModelCreationExtras
        else -> label.arguments ?: throw IllegalStateException("Fragment $label has null arguments")
    }
}
