// Stand-in for R8's v1.u_2, androidx.compose.ui.layout.LayoutCoordinates: t is its size packed (width high, height low).
package v1

import androidx.compose.ui.layout.LayoutCoordinates

typealias u_2 = LayoutCoordinates

fun LayoutCoordinates.t(): Long = (size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL)
