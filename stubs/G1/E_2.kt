// Stand-in for R8's G1.E_2, androidx.compose.ui.text.SpanStyle (wrapped).
package G1

import androidx.compose.ui.text.SpanStyle

class E_2(val style: SpanStyle)
