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

/** A colour scheme from its 36 colours, in ColorScheme's constructor order, as packed Longs. */
fun TextStyleSet(vararg colors: Long): TextStyleSet {
    val c = colors.map { Color(it.toULong()) }
    return ColorScheme(
        c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7], c[8], c[9], c[10], c[11], c[12], c[13], c[14], c[15], c[16],
        c[17], c[18], c[19], c[20], c[21], c[22], c[23], c[24], c[25], c[26], c[27], c[28], c[29], c[30], c[31],
        c[32], c[33], c[34], c[35]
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
