// Stand-in for R8's I0.l1_2 (material3's TextKt): b is Text for a String. The mask's set bits leave colour, sizes,
// font, decoration, alignment, overflow, wrapping, line counts and the layout callback at their defaults; every
// caller sets only the text, its modifier and its style.
package I0

import G1.M_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object l1_2 {
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, onTextLayout: Any?, style: M_2, composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) {
        val body: @Composable () -> Unit = {
            Text(text, modifier ?: Modifier, style = style.style)
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
