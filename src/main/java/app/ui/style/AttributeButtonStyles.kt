/*
 * Wraps composable content in a theme whose button colors depend on a boolean read from the
 * DarkStyle style. Both color sets are built once in init, when the object is first used, and
 * AttributeButtonStyle only picks between them.
 */
package app.ui.style

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.di5.ViewAttrs
import app.camera.ProvideTheme
import app.theme.TextDefaults
import com.garreno.app.R
import ui.color.Colors
import ui.sheet.TextStyle
import ui.sheet.TextStyleFactory

object AttributeButtonStyles {
    val plainButtonColors: TextStyle
    val accentButtonColors: TextStyle

    @Composable
    fun AttributeButtonStyle(content: @Composable () -> Unit) {
        val context = LocalContext.current
        val obtainStyledAttributes = context.obtainStyledAttributes(R.style.DarkStyle, ViewAttrs.sizeAttrs)
        // The first styled attribute switches to the accent colors
        ProvideTheme(
            if (obtainStyledAttributes.getBoolean(0, false)) accentButtonColors else plainButtonColors,
            TextDefaults.defaultTextStyle,
            SpacingDefaults.spacing,
            content
        )
        // The TypedArray is recycled only after ProvideTheme returns, so the attribute is read
        // before the array is released.
        obtainStyledAttributes.recycle()
    }

    init {
        plainButtonColors = TextStyleFactory.create(
            Colors.LIGHT,
            Colors.MEDIUM,
            Colors.DARK
        )
        accentButtonColors = TextStyleFactory.createWithDefaults(
            Colors.LIGHT,
            Colors.MEDIUM,
            Colors.DARK,
            4088
        )
    }
}
