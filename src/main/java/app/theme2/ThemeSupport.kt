/*
 * Chooses one of two text styles from a boolean theme attribute and provides it, with fixed text
 * styles and spacing, to composed content.
 */
package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.camera.ProvideTheme
import app.di5.ViewAttrs
import com.garreno.app.R
import ui.sheet.TextStyleFactory

object ThemeSupport {

    val lightStyle =
        TextStyleFactory.create(
            ColorPalette.primaryColor,
            ColorPalette.secondaryColor,
            ColorPalette.tertiaryColor
        )

    val darkStyle =
        TextStyleFactory.createDefault(
            ColorPalette.primaryColor,
            ColorPalette.secondaryColor,
            ColorPalette.tertiaryColor
        )

    @Composable
    fun applyTheme(content: @Composable () -> Unit)
    {
        val context    = LocalContext.current

        context.obtainStyledAttributes(R.style.DefaultTheme, ViewAttrs.sizeAttrs).run {

            // Index 0 of ViewAttrs.sizeAttrs, read from DefaultTheme, selects darkStyle when true;
            // a missing attribute counts as false and gives lightStyle.
            val style   = if (getBoolean(0, false)) {
                darkStyle
            } else {
                lightStyle
            }

            ProvideTheme.provide(
               style,
               TextStyles.defaultTextStyle,
               DefaultSpacing.spacing,
               content
           )

            // The TypedArray is recycled only after provide returns, so the attribute has already
            // been read when it is released.
            recycle() // Release the TypedArray back to the pool
        }
    }
}
