// Stand-in for R8's S4.a_2 (a merged static holder): a is ui-text's Font(resId, weight).
package S4

import L1.F_2
import L1.z_2
import androidx.compose.ui.text.font.Font

object a_2 {
    @JvmStatic
    fun a(resId: Int, weight: z_2): F_2 = F_2(Font(resId, weight.weight))
}
