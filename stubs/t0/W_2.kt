// Stand-in for R8's t0.W_2, a foundation-layout WindowInsets: here the system bars' bottom inset, which the clips screen
// pads when no bottom navigation sits under it (the R8 arguments are not read).
package t0

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable

@Composable
fun W_2(type: Int, sides: Int): WindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Bottom)
