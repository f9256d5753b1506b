// Stand-in for R8's g6.a_2 (a merged static holder): h is ui's colorResource(id) (as the packed Long that Java
// callers hold), or ui-graphics' Color(argb) for an ARGB int.
package g6

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

object a_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun h(composer: Composer, id: Int): Long {
        val body: @Composable () -> Long = { colorResource(id).value.toLong() }
        return (body as (Composer, Int) -> Long)(composer, 0)
    }

    @JvmStatic
    fun h(argb: Int): Color = Color(argb)
}
