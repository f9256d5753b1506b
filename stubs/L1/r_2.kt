// Stand-in for R8's L1.r_2, ui-text's FontFamily, held for Java callers: made from a list of fonts or given.
package L1

import androidx.compose.ui.text.font.FontFamily

class r_2(val family: FontFamily) {
    constructor(fonts: List<F_2>) : this(FontFamily(fonts.map { it.font }))
}
