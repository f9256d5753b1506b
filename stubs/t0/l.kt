// Stand-in for R8's t0.l, androidx.compose.foundation.layout.Arrangement: f is Arrangement.SpaceEvenly, a Arrangement.Start, c Arrangement.Top.
package t0

import androidx.compose.foundation.layout.Arrangement

object l {
    @JvmField val f: Arrangement.HorizontalOrVertical = Arrangement.SpaceEvenly
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val b: Arrangement.Horizontal = Arrangement.End
    @JvmField val e: Arrangement.HorizontalOrVertical = Arrangement.Center
}
