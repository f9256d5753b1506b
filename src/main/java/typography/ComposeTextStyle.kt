package typography

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * ui-text's TextStyle as its lowered constructor is called from Java (colour and size as packed Longs, the size in
 * sp): a set bit of [mask] keeps that argument's default (bit 0 colour, 1 size, 2 weight, 5 family, 19 platform
 * style); letterSpacing, textAlign and lineHeight are left to their defaults by the caller.
 */
class ComposeTextStyle(
    color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long,
    textAlign: Int, lineHeight: Long, platformStyle: PlatformTextStyle?, mask: Int
) {
    val style = TextStyle(
        color = if (mask and 1 == 0) Color(color.toULong()) else Color.Unspecified,
        fontSize = if (mask and 2 == 0) Float.fromBits(fontSize.toInt()).sp else TextUnit.Unspecified,
        fontWeight = fontWeight?.takeIf { mask and 4 == 0 },
        fontFamily = fontFamily?.takeIf { mask and 32 == 0 },
        platformStyle = platformStyle?.takeIf { mask and (1 shl 19) == 0 }
    )
}
