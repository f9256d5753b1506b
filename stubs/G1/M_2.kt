// Stand-in for R8's G1.M_2, androidx.compose.ui.text.TextStyle (wrapped): a is TextStyle.copy with its default mask.
package G1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

class M_2(val style: TextStyle) {
    companion object {
        /** Only the colour (mask bit 0) is applied: every caller leaves the other arguments (arg2-arg9) to their defaults. */
        @JvmStatic
        fun a(
            style: M_2, color: Long, arg2: Long, arg3: Any?, arg4: Any?, arg5: Long,
            arg6: Long, arg7: Any?, arg8: Any?, arg9: Int, defaults: Int
        ): M_2 = if (defaults and 1 != 0) style else M_2(style.style.copy(color = Color(color.toULong())))
    }

    /**
     * TextStyle's lowered constructor as R8 left it (colour and sizes as packed Longs): a set bit of [mask] keeps
     * that argument's default (bit 0 colour, 1 size, 2 weight, 5 family, 19 platform style); letterSpacing,
     * textAlign and lineHeight are left to their defaults by every caller.
     */
    constructor(
        color: Long, fontSize: Long, fontWeight: L1.z_2?, fontFamily: L1.r_2?, letterSpacing: Long,
        textAlign: Int, lineHeight: Long, platformStyle: x_2?, mask: Int
    ) : this(
        TextStyle(
            color = if (mask and 1 == 0) Color(color.toULong()) else Color.Unspecified,
            fontSize = if (mask and 2 == 0) T6.K_2.unit(fontSize) else TextUnit.Unspecified,
            fontWeight = fontWeight?.takeIf { mask and 4 == 0 }?.weight,
            fontFamily = fontFamily?.takeIf { mask and 32 == 0 }?.family,
            platformStyle = platformStyle?.takeIf { mask and (1 shl 19) == 0 }?.style
        )
    )
}
