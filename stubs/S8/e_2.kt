// Stand-in for R8's S8.e_2 (a merged static holder of the app's text styles): a text style of a font size and a
// colour given as resources; d takes a font weight too (mask bit 2 leaves it at the default).
package S8

import G1.M_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object e_2 {
    @JvmStatic
    fun a(sizeRes: Int, colorRes: Int, composer: Composer): M_2 = d(sizeRes, colorRes, null, composer, 0, 4)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun d(sizeRes: Int, colorRes: Int, weight: FontWeight?, composer: Composer, changed: Int, defaults: Int): M_2 {
        val body: @Composable () -> M_2 = {
            M_2(TextStyle(color = colorResource(colorRes), fontSize = dimensionResource(sizeRes).value.sp,
                fontWeight = if (defaults and 4 != 0) null else weight))
        }
        return (body as (Composer, Int) -> M_2)(composer, 0)
    }
}
