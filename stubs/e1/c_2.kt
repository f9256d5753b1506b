// Stand-in for R8's e1.c_2, a boxed androidx.compose.ui.geometry.Offset.
package e1

import androidx.compose.ui.geometry.Offset

class c_2(val offset: Offset)
