/*
 * Supplies the body that TopBarContent hands to I0.F0_2.a. Given paddingValues, it builds a
 * modifier from this object's modifier, fillMaxSize and paddingValues.d(), then calls I0.k1_2.a
 * with colors.background and an ItemCardContent. All constructor values pass unchanged, in the
 * same order, into ItemCardContent, so the chain runs TopBarContent, then this class, then
 * ItemCardContent.
 */
package app.ui.editor

import Bf.p_2
import G1.M_2
import L0.d0_2
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import components.EditorComponents
import kotlin.jvm.internal.Lambda
import theme.EditorColors

class ItemScaffoldContent(
    val itemSpacing: Float,
    val itemPadding: Float,
    val cornerPercent: Int,
    val changed: Int,
    val changed1: Int,
    val onItemClick: Function1<Any?, Unit>,
    val itemContent: p_2,
    val placeholderStyle: M_2,
    val textStyle: M_2,
    val itemTextStyle: M_2,
    val itemSecondaryStyle: M_2,
    val searchQuery: d0_2<Any?>,
    val highlighted: d0_2<Any?>,
    val selection: d0_2<Any?>,
    val editing: d0_2<Any?>,
    val modifier: Modifier,
    val context: Context,
    val components: EditorComponents,
    val colors: EditorColors,
    val items: ArrayList<*>,
    val itemShape: y0.d_2,
    val compact: Boolean
) : Lambda<Unit>(3), Function3<t0.r0_2, Composer, Int, Unit> {
    override fun invoke(
        paddingValues: t0.r0_2,
        composer: Composer,
        flags: Int
    ) {
        // If the caller left the paddingValues bits (0xe) at zero, the composer decides: 4 when
        // paddingValues changed, 2 when it is equal. Otherwise the caller's bits are kept.
        val dirty = if ((flags and 0xe) == 0) {
            flags or (if (composer.changed(paddingValues)) 4 else 2)
        } else {
            flags
        }
        // Skipping needs dirty masked with 0x5b to equal 18. Flags 0 with unchanged padding give
        // dirty 2, and 2 masked stays 2, so the body runs. Flags 16 with unchanged padding give
        // 18, so the body can skip.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val fillMaxSize: Modifier = androidx.compose.foundation.layout.c_2.c
            // Fills the scaffold body below the top bar
            val contentModifier = androidx.compose.foundation.layout.a_2.m(
                modifier.then(fillMaxSize),
                0.0f,
                paddingValues.d(),
                0.0f,
                0.0f,
                13
            )
            val content = T0.c_2.b(
                composer,
                729633349,
                ItemCardContent(
                    itemSpacing,
                    itemPadding,
                    cornerPercent,
                    changed,
                    changed1,
                    onItemClick,
                    itemContent,
                    placeholderStyle,
                    textStyle,
                    itemTextStyle,
                    itemSecondaryStyle,
                    searchQuery,
                    highlighted,
                    selection,
                    editing,
                    modifier,
                    context,
                    components,
                    colors,
                    items,
                    itemShape,
                    compact
                )
            )
            // contentModifier, colors.background and the ItemCardContent body go to I0.k1_2.a with
            // flags 12582912 and 122.
            I0.k1_2.a(contentModifier, null, colors.background, 0L, 0.0f, 0.0f, content, composer, 12582912, 122)
        }
    }

}
