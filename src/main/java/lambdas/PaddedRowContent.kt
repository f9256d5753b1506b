/*
 * Serves as the composable body of the bar's surface: it either skips recomposition or emits the
 * padded row, passing the current composer on to content so that content's nodes land inside the
 * row.
 */
package lambdas

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import appbar.AppBarDefaults

/**
 * The app bar surface's content: one row of the bar's height inside contentPadding, its items
 * centred vertically, drawing content in that row.
 */
class PaddedRowContent(
    val kind: Int,
    val contentPadding: PaddingValues,
    val content: T0.b_2
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // When the low bits of changed equal 2, the caller reports no change; if the composer may
        // also skip, the earlier output is kept and nothing is emitted.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val row: @Composable () -> Unit = {
            Row(
                Modifier.fillMaxWidth().padding(contentPadding).height(AppBarDefaults.appBarHeight.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                content.invoke(t0.z0_2.a, currentComposer, 6)
            }
        }
        (row as (Composer, Int) -> Unit)(composer, 0)
    }
}
