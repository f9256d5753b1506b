// Stand-in for R8's t0.l, androidx.compose.foundation.layout.Arrangement: f is Arrangement.SpaceEvenly.
package t0

import androidx.compose.foundation.layout.Arrangement

object l {
    @JvmField val f: Arrangement.HorizontalOrVertical = Arrangement.SpaceEvenly
}
