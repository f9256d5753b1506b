package app.ui.editor

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.flags.CountryFlags
import app.util3.AppUtils
import java.util.Locale

/**
 * Content of one row of the country list.
 *
 * When [itemContent] is set, it renders the country and receives the click handler.
 * Otherwise a clickable row shows the flag, the localized country name and,
 * if [showLocalName] is set, [CountryInfo.localName].
 *
 * [onSelect]: invoked with the chosen country.
 * [selectedState]: receives the chosen country.
 * [expandedState], [searchState]: set to false on selection.
 * [highlightState]: cleared on selection.
 * [horizontalPadding], [verticalPadding]: outer padding of the row.
 * [theme]: supplies the row background color.
 * [shape]: shape of the row background.
 * [modifier]: applied to the flag image.
 * [titleStyle]: style of the country name.
 * [subtitleStyle]: style of the subtitle.
 */
internal class CountryItemContent(
    private val countries: List<CountryInfo>,
    private val itemContent: (@Composable (CountryInfo, () -> Unit) -> Unit)?,
    private val onSelect: (CountryInfo) -> Unit,
    private val selectedState: MutableState<CountryInfo?>,
    private val expandedState: MutableState<Boolean>,
    private val highlightState: MutableState<String>,
    private val searchState: MutableState<Boolean>,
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
) : Function4<LazyItemScope, Int, Composer?, Int, Unit> {

    // The body is a composable lambda, called with the caller's composer.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer?, p4: Int) =
        (content(p1, p2) as (Composer?, Int) -> Unit)(p3, p4)

    @OptIn(ExperimentalFoundationApi::class)
    private fun content(p1: LazyItemScope, p2: Int): @Composable () -> Unit = {
        // p2 indexes the list this content was built with, so the count given to items must equal
        // countries.size.
        val item = countries[p2]
        when {
            itemContent != null -> {
                // Keyed on every captured value, so the handler is rebuilt when this slot shows
                // another country; otherwise it would keep selecting the country first shown
                // there.
                val onClick = remember( onSelect, item, selectedState, expandedState, highlightState, searchState ) {
                    ResetSearchAction( onSelect, item, selectedState, expandedState, highlightState, searchState, 0 )
                }
                // The custom content has to wire onClick itself; if it never calls it, the row
                // never selects anything.
                itemContent( item, onClick )
            }
            else -> {
                val onClick = remember( onSelect, item, selectedState, expandedState, highlightState, searchState ) {
                    ResetSearchAction( onSelect, item, selectedState, expandedState, highlightState, searchState, 1 )
                }
                Row(
                    modifier = with( p1 ) {
                        // animateItemPlacement needs the LazyItemScope receiver, hence with(p1),
                        // and animates only when items have stable keys. The outer padding comes
                        // before the background, so the gap stays outside the shaped background;
                        // e.g. horizontalPadding 8f gives 8 dp on each side.
                        Modifier
                            .padding( horizontal = horizontalPadding.dp, vertical = verticalPadding.dp )
                            .background( theme.itemBackgroundColor, shape )
                            .animateItemPlacement()
                    }
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding( 10.dp )
                        .clickable( onClick = onClick ),
                    horizontalArrangement = t0.l.f,
                    verticalAlignment = Y0.b_2.k0
                ) {
                    Image(
                        painter = painterResource( CountryFlags.flagResId( item.countryCode ) ),
                        contentDescription = null,
                        modifier = modifier.width( 30.dp )
                    )
                    // Lowercased with Locale.ROOT so the resource lookup doesn't vary with the
                    // device locale, such as the Turkish dotted i.
                    val nameRes = AppUtils.countryNameResId(
                        item.countryCode.lowercase( Locale.ROOT ) )
                    val name = stringResource( nameRes )
                    // Reserves at least 200 dp for the name; a longer name is cut to one line
                    // ending in an ellipsis.
                    val font = Modifier.widthIn( min = 200.dp )

                    Text(
                        text = name,
                        modifier = font,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = titleStyle
                    )
                    // The local name, when shown, follows the localized name in the same row.
                    when( showLocalName ) {
                        true -> {
                            Text(
                                text = item.localName,
                                style = subtitleStyle
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
