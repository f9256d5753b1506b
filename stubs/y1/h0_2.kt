// Stand-in for R8's y1.h0_2 (ui's CompositionLocals): f is LocalDensity.
package y1

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

object h0_2 {
    @JvmField
    val f: ProvidableCompositionLocal<Density> = LocalDensity
}
