// Stand-in for R8's L1.o_2 (FontFamily's companion): a is FontFamily.Default.
package L1

import androidx.compose.ui.text.font.FontFamily

object o_2 {
    @JvmField
    val a = r_2(FontFamily.Default)
}
