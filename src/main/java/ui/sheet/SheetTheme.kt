package ui.sheet

import F0.h2_2
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.Colors
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import typography.ComposeTextStyle

/** The material theme's colours (material's Colors). */
typealias TextStyle = Colors

/** The material theme's colour sets, from the three packed colours given (primary, its variant, secondary). */
object TextStyleFactory {
    fun create(primary: Long, primaryVariant: Long, secondary: Long): TextStyle =
        lightColors(Color(primary.toULong()), Color(primaryVariant.toULong()), Color(secondary.toULong()))

    fun createDefault(primary: Long, primaryVariant: Long, secondary: Long): TextStyle =
        createWithDefaults(primary, primaryVariant, secondary, 0)

    /** darkColors as its lowered call passes it: a set bit of [mask] keeps that colour's default (bits 0-2). */
    fun createWithDefaults(primary: Long, primaryVariant: Long, secondary: Long, mask: Int): TextStyle {
        val defaults = darkColors()
        return darkColors(
            if (mask and 1 == 0) Color(primary.toULong()) else defaults.primary,
            if (mask and 2 == 0) Color(primaryVariant.toULong()) else defaults.primaryVariant,
            if (mask and 4 == 0) Color(secondary.toULong()) else defaults.secondary
        )
    }
}

/** The material theme's shapes (material's Shapes: small, medium, large). */
class SheetPadding(small: CornerBasedShape, medium: CornerBasedShape, large: CornerBasedShape) : h2_2(small, medium, large)

/** The material theme's typography with its body text given; a set bit 9 of [mask] keeps the default body1. */
class SheetTextStyle(unused0: Any?, unused1: Any?, body1: ComposeTextStyle, mask: Int) {
    val typography = Typography().let { it.copy(body1 = if (mask and (1 shl 9) == 0) body1.style else it.body1) }
}
