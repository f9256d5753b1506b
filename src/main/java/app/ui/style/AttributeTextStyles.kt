/*
 * Wraps composable content in a text style set chosen by a boolean read from the DarkStyle style.
 * Both sets are built once in init, when the object is first used: the plain one is spelled out
 * value by value, and the accent one is built from a few colors through TextStyles.create.
 */
package app.ui.style

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.di5.ViewAttrs
import com.garreno.app.R
import graphics.Color2
import theme.ProvideTextStyle
import theme.TextStyleSet
import theme.TextStyles
import tokens.TypographyTokens
import ui.color.Colors

object AttributeTextStyles {
    val plainTextStyle: TextStyleSet
    val accentTextStyle: TextStyleSet

    @Composable
    fun AttributeTextStyle(content: @Composable () -> Unit) {
        val context = LocalContext.current
        val obtainStyledAttributes = context.obtainStyledAttributes(R.style.DarkStyle, ViewAttrs.sizeAttrs)
        // The first styled attribute switches to the accent set
        ProvideTextStyle(
            if (obtainStyledAttributes.getBoolean(0, false)) accentTextStyle else plainTextStyle,
            null,
            null,
            content
        )
        // Recycling only after ProvideTextStyle returns keeps the attribute readable while the
        // choice is made, and it releases the TypedArray on each composition.
        obtainStyledAttributes.recycle()
    }

    init {
        // TextStyleSet takes its values by position, so moving one argument shifts every later
        // value into the wrong slot; Colors.LIGHT and Color2.surface each fill two slots here.
        plainTextStyle = TextStyleSet(
            Colors.LIGHT, TypographyTokens.onPrimary, TypographyTokens.primaryContainer,
            TypographyTokens.onPrimaryContainer, TypographyTokens.inversePrimary,
            Colors.DARK, TypographyTokens.onSecondary, TypographyTokens.secondaryContainer,
            TypographyTokens.onSecondaryContainer, TypographyTokens.tertiary,
            TypographyTokens.onTertiary, TypographyTokens.tertiaryContainer, TypographyTokens.onTertiaryContainer,
            Color2.surface,
            TypographyTokens.onBackground, Color2.surface, TypographyTokens.onSurface, TypographyTokens.surfaceVariant,
            TypographyTokens.onSurfaceVariant, Colors.LIGHT, TypographyTokens.inverseSurface,
            TypographyTokens.inverseOnSurface,
            TypographyTokens.error, TypographyTokens.onError, TypographyTokens.errorContainer,
            TypographyTokens.onErrorContainer, TypographyTokens.outline,
            TypographyTokens.outlineVariant, TypographyTokens.scrim, TypographyTokens.surfaceBright,
            TypographyTokens.surfaceContainer, TypographyTokens.surfaceContainerHigh,
            TypographyTokens.surfaceContainerHighest, TypographyTokens.surfaceContainerLow,
            TypographyTokens.surfaceContainerLowest, TypographyTokens.surfaceDim
        )
        // The accent set shares the light and dark colors with the plain set but builds everything
        // else through TextStyles.create from just five arguments.
        accentTextStyle = TextStyles.create(
            Colors.LIGHT, Colors.DARK, Color2.background,
            Color2.surface, -40994
        )
    }
}
