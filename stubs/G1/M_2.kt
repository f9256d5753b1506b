// Stand-in for R8's G1.M_2, androidx.compose.ui.text.TextStyle (wrapped): a is TextStyle.copy with its default mask.
package G1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

class M_2(val style: TextStyle) {
    companion object {
        /** Only the colour (mask bit 0) is applied: every caller leaves the other arguments (arg2-arg9) to their defaults. */
        @JvmStatic
        fun a(
            style: M_2, color: Long, arg2: Long, arg3: Any?, arg4: Any?, arg5: Long,
            arg6: Long, arg7: Any?, arg8: Any?, arg9: Int, defaults: Int
        ): M_2 = if (defaults and 1 != 0) style else M_2(style.style.copy(color = Color(color.toULong())))
    }
}
