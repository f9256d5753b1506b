// Stand-in for R8's F0.Y_2 (compose material's ColorsKt): a is LocalColors, b is contentColorFor(backgroundColor).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package F0

import androidx.compose.material.Colors
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color

object Y_2 {
    @JvmField
    val a: ProvidableCompositionLocal<Colors> = androidx.compose.material.LocalColors

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(backgroundColor: Long, composer: Composer): Long {
        val body: @Composable () -> Long = { contentColorFor(Color(backgroundColor.toULong())).value.toLong() }
        // This stub always passes 0 as the changed flags, where compiled callers of
        // contentColorFor pass their own.
        return (body as (Composer, Int) -> Long)(composer, 0)
    }
}
