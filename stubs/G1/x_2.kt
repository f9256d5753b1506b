// Stand-in for R8's G1.x_2, ui-text's PlatformTextStyle as the app builds it (no font padding).
package G1

import androidx.compose.ui.text.PlatformTextStyle

class x_2 {
    @Suppress("DEPRECATION")
    val style = PlatformTextStyle(includeFontPadding = false)
}
