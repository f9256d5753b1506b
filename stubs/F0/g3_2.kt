// Stand-in for R8's F0.g3_2, compose material's Typography: f is h6.
package F0

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

typealias g3_2 = Typography

val Typography.f: TextStyle get() = h6
