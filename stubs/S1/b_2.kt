// Stand-in for R8's S1.b_2, androidx.compose.ui.unit.Density: D is toDp of a pixel value, in dp.
package S1

import androidx.compose.ui.unit.Density

typealias b_2 = Density

fun Density.D(px: Float): Float = px / density
