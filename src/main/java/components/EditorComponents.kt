package components

import G1.M_2
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import app.ui.editor.TextFieldDecorationContent
import app.ui.editor.TextFieldWrapper

/** The country picker's components, lowered like the pieces that call them (composer and flags passed in). */
class EditorComponents {
    /**
     * The search field: a single-line text field holding [value], decorated by TextFieldDecorationContent (icons and
     * [placeholder]); its restart group runs again through TextFieldWrapper.
     */
    @Suppress("UNCHECKED_CAST")
    fun SearchField(
        modifier: Modifier,
        leadingIcon: Function2<Composer, Int, Unit>?,
        trailingIcon: Function2<Composer, Int, Unit>?,
        value: String,
        onValueChange: Function1<String, Unit>,
        placeholder: String,
        accentColor: Long,
        textStyle: M_2,
        placeholderStyle: M_2,
        composer: Composer,
        changed: Int
    ) {
        val group = composer.startRestartGroup(-1916326950)
        val decoration = TextFieldDecorationContent(leadingIcon, changed, trailingIcon, value, placeholder, placeholderStyle)
        val body: @Composable () -> Unit = {
            BasicTextField(
                value, onValueChange, modifier, textStyle = textStyle.style, singleLine = true,
                cursorBrush = SolidColor(Color(accentColor.toULong())),
                decorationBox = decoration as @Composable (@Composable () -> Unit) -> Unit
            )
        }
        (body as (Composer, Int) -> Unit)(group, 0)
        group.endRestartGroup()?.updateScope(
            TextFieldWrapper(this, modifier, leadingIcon, trailingIcon, value, onValueChange, placeholder, accentColor, textStyle, placeholderStyle, changed)
        )
    }
}
