// Stand-in for R8's I0.B_2 (material3's IconKt): a is Icon for a painter; mask bit 2 leaves the modifier at its
// default.
package I0

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

object B_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(painter: Painter, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) {
        val body: @Composable () -> Unit = { Icon(painter, description, modifier ?: Modifier, Color(tint.toULong())) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
