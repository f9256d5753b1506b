/*
 * Builds the rows of a country picker's lazy list from a search query held in shared state. Each
 * call reads the query's current value, filters the full country list by name, and registers one
 * item per match. Rows are rendered by CountryItemContent, which receives the same state objects,
 * so choosing a row can close the picker and clear the query.
 */
package app.ui.editor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import android.content.Context
import app.util3.AppUtils
import java.util.Locale

/**
 * Fills the lazy list with the countries matching [query].
 *
 * An empty query shows all [countries]. Otherwise a country matches when its lowercased
 * localized name, resolved through [context], or its [CountryInfo.localName] contains the
 * lowercased query. Each row is rendered by [CountryItemContent], which receives the
 * remaining parameters.
 */
internal class CountryListContent(
    private val countries: ArrayList<CountryInfo>,
    private val context: Context,
    private val query: MutableState<String>,
    private val itemContent: (@Composable (CountryInfo, () -> Unit) -> Unit)?,
    private val onSelect: (CountryInfo) -> Unit,
    private val selectedState: MutableState<CountryInfo?>,
    private val dismissed: MutableState<Boolean>,
    private val listState: MutableState<Boolean>,
    private val itemFlags: Int,
    private val horizontalPadding: Float,
    private val verticalPadding: Float,
    private val theme: ThemeState,
    private val shape: Shape,
    private val modifier: Modifier,
    private val titleStyle: TextStyle,
    private val fontFlags: Int,
    private val showLocalName: Boolean,
    private val subtitleStyle: TextStyle
) : Function1<LazyListScope, Unit> {

    override fun invoke( p1: LazyListScope ) {
        // An empty query returns the original list itself, not a copy. Any non-empty query, even
        // one made only of spaces, goes through the filter.
        val filtered: List<CountryInfo> =
            when( query.value.isEmpty() ) {
                true -> {
                    countries
                }
                else -> {
                    val key = query.value
                    val destination =
                        ArrayList<CountryInfo>()
                    for (element in countries) {
                        val element1 = element
                        // The localized name is fetched for every country on each filtered pass.
                        // For example, the query "Ger" is lowered to "ger" and matches a name such
                        // as "Germany", lowered to "germany". The local name is compared as
                        // stored, without lowercasing.
                        val name = context.resources.getString(
                            AppUtils.countryNameResId( element1.countryCode ) )
                        if (
                            name.lowercase( Locale.ROOT )
                            .contains(
                                key.lowercase( Locale.ROOT )
                            )
                            || element1.localName
                            .contains(
                                key.lowercase( Locale.ROOT )
                            )
                        ) {
                            // Matches keep the order of the source list. A country that matches on
                            // both names is added only once.
                            destination.add(
                                element1)
                        }
                    }
                    destination
                }
            }
        // The states are passed in shifted positions: dismissed becomes the row's expanded flag,
        // query becomes its highlight text, and listState becomes its search flag. Picking a row
        // therefore empties the query, and the next pass shows all countries again.
        p1.items(
            count = filtered.size,
            key = IndexedItemLookup( filtered, 1 ),
            contentType = IndexedItemLookup( filtered, 2 ),
            itemContent = CountryItemContent(
                filtered,
                itemContent,
                onSelect,
                selectedState,
                dismissed,
                query,
                listState,
                itemFlags,
                horizontalPadding,
                verticalPadding,
                theme,
                shape,
                modifier,
                titleStyle,
                fontFlags,
                showLocalName,
                subtitleStyle
            ) as @Composable LazyItemScope.(Int) -> Unit
        )
    }
}
