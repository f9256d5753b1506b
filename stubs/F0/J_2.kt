// Stand-in for R8's F0.J_2, compose material's AppBarDefaults: a is ContentPadding.
package F0

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.AppBarDefaults

object J_2 {
    @JvmField
    val a: PaddingValues = AppBarDefaults.ContentPadding
}
