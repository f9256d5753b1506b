// Stand-in for R8's F0.g3_2, material's Typography, held for the lowered theme code.
package F0

import G1.M_2
import androidx.compose.material.Typography

open class g3_2(val typography: Typography) {
    /** The lowered Typography(h1, h2, body1) call as R8 left it: a set bit of [mask] keeps that style's default (bit 1 h1, 2 h2, 9 body1). */
    constructor(h1: M_2?, h2: M_2?, body1: M_2?, mask: Int) : this(Typography().let { d ->
        d.copy(
            h1 = h1?.takeIf { mask and 2 == 0 }?.style ?: d.h1,
            h2 = h2?.takeIf { mask and 4 == 0 }?.style ?: d.h2,
            body1 = body1?.takeIf { mask and (1 shl 9) == 0 }?.style ?: d.body1
        )
    })
}
