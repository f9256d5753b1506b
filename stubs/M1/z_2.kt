// Stand-in for R8's M1.z_2, ui-text's TextFieldValue (wrapped): made from a text, a packed selection and the default
// mask (bit 1 leaves the selection at its default, bit 2 the composition); a.a is the text.
package M1

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

data class z_2(val value: TextFieldValue) {
    constructor(text: String, selection: Long, defaults: Int) : this(
        TextFieldValue(text, if (defaults and 2 != 0) TextRange.Zero else TextRange((selection ushr 32).toInt(), selection.toInt()))
    )

    val a: Text get() = Text(value.text)

    class Text(val a: String)
}
