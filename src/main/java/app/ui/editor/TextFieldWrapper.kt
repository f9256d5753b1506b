/*
 * Calls components.SearchField with every stored value in constructor order; ItemCardContent calls
 * the same method for its search row. The flags passed to invoke are ignored, and the stored
 * changed is passed with its lowest bit set, through L0.d_2.a0.
 */
package app.ui.editor

import G1.M_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import components.EditorComponents
import kotlin.jvm.internal.Lambda

class TextFieldWrapper(
    val components: EditorComponents,
    val modifier: Modifier,
    val leadingIcon: Function2<Composer, Int, Unit>?,
    val trailingIcon: Function2<Composer, Int, Unit>?,
    val value: String,
    val onValueChange: Function1<String, Unit>,
    val placeholder: String,
    val accentColor: Long,
    val textStyle: M_2,
    val placeholderStyle: M_2,
    val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        components.SearchField(
            modifier,
            leadingIcon,
            trailingIcon,
            value,
            onValueChange,
            placeholder,
            accentColor,
            textStyle,
            placeholderStyle,
            composer,
            L0.d_2.a0(changed or 1)
        )
    }

}
