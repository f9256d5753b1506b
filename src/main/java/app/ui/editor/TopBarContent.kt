/*
 * Heads the editor screen chain by calling I0.F0_2.a with two lambdas. The first is a top bar
 * built by T0.a_2 from colors, titleStyle, changed1 and the selection, searchQuery and editing
 * holders. The second is a body that is an ItemScaffoldContent. The remaining fields are reordered
 * into ItemScaffoldContent's constructor, which passes them on to ItemCardContent, so the top bar
 * and the search list share the same state holders.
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

class TopBarContent(
    val colors: EditorColors,
    val titleStyle: M_2,
    val changed1: Int,
    val selection: d0_2<Any?>,
    val searchQuery: d0_2<Any?>,
    val editing: d0_2<Any?>,
    val modifier: Modifier,
    val placeholderStyle: M_2,
    val textStyle: M_2,
    val cornerPercent: Int,
    val components: EditorComponents,
    val changed: Int,
    val items: ArrayList<*>,
    val context: Context,
    val itemContent: p_2,
    val onItemClick: Function1<Any?, Unit>,
    val highlighted: d0_2<Any?>,
    val itemSpacing: Float,
    val itemPadding: Float,
    val itemShape: y0.d_2,
    val itemTextStyle: M_2,
    val compact: Boolean,
    val itemSecondaryStyle: M_2
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // The body is skipped only when flags masked with 0xb equal 2 and the composer allows
        // skipping; flags 3 forces a full run.
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The top bar and the body each pass through T0.c_2.b with the composer and their own
            // fixed key.
            val topBar = T0.c_2.b(
                composer,
                -2140228971,
                T0.a_2(colors, titleStyle, changed1, selection, searchQuery, editing)
            )
            // topBar is the second argument and the ItemScaffoldContent body is the tenth, with
            // flags 805306416 and 509.
            I0.F0_2.a(
                null, topBar, null, null, null, 0, 0L, 0L, null,
                T0.c_2.b(
                    composer,
                    -1322461398,
                    ItemScaffoldContent(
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
                ),
                composer,
                805306416,
                509
            )
        }
    }

}
