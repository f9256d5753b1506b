// Stand-in for R8's F0.W_2, compose material's Colors: f is isLight.
package F0

import androidx.compose.material.Colors

typealias W_2 = Colors

fun Colors.f(): Boolean = isLight
