package app.ui.editor

import androidx.compose.runtime.MutableState

/**
 * Click handler of a country row (modes 0 and 1): passes [languageResId] to [preference],
 * stores it in [visible], sets [expanded] and [query] to false and clears [languageTag].
 *
 * In mode 2 the fields hold a saveable holder and its new registry, saver, key, value and inputs;
 * the holder is updated and re-registered when the registry or the key changed.
 */
internal  class ResetSearchAction(
    private val preference: Any,
    private val languageResId: Any,
    private val visible: Any?,
    private val expanded: Any,
    private val languageTag: Any?,
    private val query: Any,
    private val mode: Int
) : Function0<Unit> {

    override fun invoke() {
        when( mode ) {
            0, 1 -> {
                // The callback runs before the states change, so it still sees the previous
                // selection in visible.
                val item = languageResId as CountryInfo
                ( preference as (CountryInfo) -> Unit )( item )
                ( visible as MutableState<CountryInfo?> ).value = item
                ( expanded as MutableState<Boolean> ).value = false
                ( languageTag as MutableState<String> ).value = ""
                ( query as MutableState<Boolean> ).value = false
            }
            else -> {
                val holder = preference as V0.a_2
                val registry = visible as V0.j_2?
                val searchResult = holder.b !== registry
                if( searchResult )
                    holder.b = registry
                val key = expanded as String
                // Keys compare by content.
                val contentChanged = holder.c != key
                if( contentChanged )
                    holder.c = key
                holder.a = languageResId as V0.m_2
                holder.d = languageTag
                holder.e = query as Array<Any?>

                val entry = holder.f
                // The old entry is dropped and redone only when the registry or key changed; new
                // value, saver or inputs alone just update the fields.
                if(
                    entry != null &&
                        ( searchResult || contentChanged ) ) {

                    ( entry as U.w_2 ).N()
                    // Cleared before holder.d() so the old entry is no longer held when it runs.
                    holder.f = null
                    holder.d()
                }
            }
        }
    }
}
