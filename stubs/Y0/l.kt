// Stand-in for R8's Y0.l, androidx.compose.ui.Modifier's companion: b is the empty Modifier.
package Y0

import androidx.compose.ui.Modifier

object l {
    @JvmField
    val b: Modifier = Modifier
}
