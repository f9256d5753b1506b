package app.ui.editor

import Bf.p_2
import G1.M_2
import L0.d0_2
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import theme.EditorColors

/**
 * The picker card's country list as the lowered ItemCardContent names it: CountryListContent, its states, styles and
 * item content handed over from R8's holders.
 */
@Suppress("UNCHECKED_CAST")
internal fun ItemListContent(
    items: ArrayList<*>, context: Context, searchQuery: d0_2<Any?>, itemContent: p_2, onItemClick: Function1<Any?, Unit>,
    highlighted: d0_2<Any?>, selection: d0_2<Any?>, editing: d0_2<Any?>, changed: Int, itemSpacing: Float, itemPadding: Float,
    colors: EditorColors, itemShape: y0.d_2, modifier: Modifier, itemTextStyle: M_2, changed1: Int, compact: Boolean,
    itemSecondaryStyle: M_2
): Function1<LazyListScope, Unit> = CountryListContent(
    items as ArrayList<CountryInfo>, context, searchQuery as MutableState<String>,
    itemContent as (@Composable (CountryInfo, () -> Unit) -> Unit)?, onItemClick, highlighted as MutableState<CountryInfo?>,
    selection as MutableState<Boolean>, editing as MutableState<Boolean>, changed, itemSpacing, itemPadding, colors, itemShape,
    modifier, itemTextStyle.style, changed1, compact, itemSecondaryStyle.style
)

/** The search field's value callback as ItemCardContent names it: StateUpdater (mode 0 stores the typed text). */
@Suppress("UNCHECKED_CAST")
internal fun ValueUpdater(mode: Int, state: d0_2<Any?>): Function1<Any, Any> = StateUpdater(mode, state as MutableState<Any>)
