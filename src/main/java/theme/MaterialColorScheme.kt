package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The app's material3 colour scheme (material3's ColorScheme). */
typealias TextStyleSet = ColorScheme

/**
 * A colour scheme from its 36 colours as packed Longs, in the order its caller names them (ColorScheme's own order,
 * but with surfaceDim last).
 */
fun TextStyleSet(vararg colors: Long): TextStyleSet {
    val c = colors.map { Color(it.toULong()) }
    return ColorScheme(
        primary = c[0], onPrimary = c[1], primaryContainer = c[2], onPrimaryContainer = c[3], inversePrimary = c[4],
        secondary = c[5], onSecondary = c[6], secondaryContainer = c[7], onSecondaryContainer = c[8], tertiary = c[9],
        onTertiary = c[10], tertiaryContainer = c[11], onTertiaryContainer = c[12], background = c[13],
        onBackground = c[14], surface = c[15], onSurface = c[16], surfaceVariant = c[17], onSurfaceVariant = c[18],
        surfaceTint = c[19], inverseSurface = c[20], inverseOnSurface = c[21], error = c[22], onError = c[23],
        errorContainer = c[24], onErrorContainer = c[25], outline = c[26], outlineVariant = c[27], scrim = c[28],
        surfaceBright = c[29], surfaceContainer = c[30], surfaceContainerHigh = c[31], surfaceContainerHighest = c[32],
        surfaceContainerLow = c[33], surfaceContainerLowest = c[34], surfaceDim = c[35]
    )
}

object TextStyles {
    /**
     * darkColorScheme as its lowered call passes it: a set bit of [mask] keeps that colour's default (bit 0
     * primary, 5 secondary, 13 background, 15 surface).
     */
    fun create(primary: Long, secondary: Long, background: Long, surface: Long, mask: Int): TextStyleSet {
        val defaults = darkColorScheme()
        fun pick(value: Long, bit: Int, default: Color) = if (mask and (1 shl bit) == 0) Color(value.toULong()) else default
        return darkColorScheme(
            primary = pick(primary, 0, defaults.primary),
            secondary = pick(secondary, 5, defaults.secondary),
            background = pick(background, 13, defaults.background),
            surface = pick(surface, 15, defaults.surface)
        )
    }
}

/** material3's MaterialTheme with [colorScheme] around [content]; a null shapes or typography keeps the theme's. */
@Composable
fun ProvideTextStyle(colorScheme: TextStyleSet, shapes: Shapes?, typography: Typography?, content: @Composable () -> Unit) =
    MaterialTheme(colorScheme, shapes ?: MaterialTheme.shapes, typography ?: MaterialTheme.typography, content)
