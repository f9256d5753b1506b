// Stand-in for R8's Y0.b_2, androidx.compose.ui.Alignment's companion: k0 is Alignment.CenterVertically, m0 Alignment.Start, a Alignment.TopStart.
package Y0

import androidx.compose.ui.Alignment

object b_2 {
    @JvmField val k0: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val m0: Alignment.Horizontal = Alignment.Start
    @JvmField val a: Alignment = Alignment.TopStart
}
