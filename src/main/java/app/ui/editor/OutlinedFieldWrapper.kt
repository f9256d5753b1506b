/*
 * Forwards every stored value except components, in constructor order, to
 * components.ItemListScreen, so each invocation redraws that screen with the values this object
 * was built with. The flags passed to invoke are ignored. The stored changed gets its lowest bit
 * set before going through L0.d_2.a0, while changed1 and changed2 pass through L0.d_2.a0
 * unchanged.
 */
package app.ui.editor

import Bf.p_2
import G1.M_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import components.EditorComponents
import kotlin.jvm.internal.Lambda
import theme.EditorColors
import theme.ListStyle

class OutlinedFieldWrapper(
    val components: EditorComponents,
    val modifier: Modifier,
    val spacing: Float,
    val listStyle: ListStyle,
    val showSearch: Boolean,
    val showHeader: Boolean,
    val colors: EditorColors,
    val cornerPercent: Int,
    val onItemClick: Function1<Any?, Unit>,
    val elevation: Float,
    val shape: y0.d_2,
    val titleStyle: M_2,
    val iconSize: Float,
    val placeholderStyle: M_2,
    val textStyle: M_2,
    val enabled: Boolean,
    val itemStyle: M_2,
    val selectable: Boolean,
    val subtitleStyle: M_2,
    val labelStyle: M_2,
    val compact: Boolean,
    val maxCount: Int?,
    val itemShape: y0.d_2,
    val itemContent: p_2,
    val changed: Int,
    val changed1: Int,
    val changed2: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // maxCount may be null and is forwarded as is; no value is checked or defaulted here.
        components.ItemListScreen(
            modifier,
            spacing,
            listStyle,
            showSearch,
            showHeader,
            colors,
            cornerPercent,
            onItemClick,
            elevation,
            shape,
            titleStyle,
            iconSize,
            placeholderStyle,
            textStyle,
            enabled,
            itemStyle,
            selectable,
            subtitleStyle,
            labelStyle,
            compact,
            maxCount,
            itemShape,
            itemContent,
            composer,
            L0.d_2.a0(changed or 1),
            L0.d_2.a0(changed1),
            L0.d_2.a0(changed2)
        )
    }

}
