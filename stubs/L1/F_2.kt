// Stand-in for R8's L1.F_2, ui-text's Font (a font resource with its weight), held for Java callers.
package L1

import androidx.compose.ui.text.font.Font

class F_2(val font: Font)
