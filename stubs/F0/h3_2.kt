// Stand-in for R8's F0.h3_2 (compose material's TypographyKt): b is LocalTypography.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package F0

import androidx.compose.material.Typography
import androidx.compose.runtime.ProvidableCompositionLocal

object h3_2 {
    @JvmField
    val b: ProvidableCompositionLocal<Typography> = androidx.compose.material.LocalTypography
}
