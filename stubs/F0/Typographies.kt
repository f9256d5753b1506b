// Stand-in for the lowered Typography(h1, h2, body1) call of R8's F0.g3_2 (material's Typography, a typealias in
// g3_2.kt that Java cannot construct): a set bit of mask keeps that style's default (bit 1 h1, 2 h2, 9 body1).
@file:JvmName("Typographies")
package F0

import G1.M_2
import androidx.compose.material.Typography

fun typography(h1: M_2?, h2: M_2?, body1: M_2?, mask: Int): Typography = Typography().let { d ->
    d.copy(
        h1 = h1?.takeIf { mask and 2 == 0 }?.style ?: d.h1,
        h2 = h2?.takeIf { mask and 4 == 0 }?.style ?: d.h2,
        body1 = body1?.takeIf { mask and (1 shl 9) == 0 }?.style ?: d.body1
    )
}
