// Stand-in for R8's T6.K_2 (a merged static holder of ui-unit): t is Int.sp and B TextUnit's pack(type, value),
// both as the packed Long that Java callers hold; unit reads such a Long back as a TextUnit.
package T6

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object K_2 {
    private const val SP = 0x100000000L
    private const val EM = 0x200000000L

    @JvmStatic
    fun t(value: Int): Long = B(SP, value.toFloat())

    @JvmStatic
    fun B(type: Long, value: Float): Long = type or (value.toRawBits().toLong() and 0xFFFFFFFFL)

    fun unit(packed: Long): TextUnit = when (packed and 0xFF00000000L) {
        SP -> Float.fromBits(packed.toInt()).sp
        EM -> Float.fromBits(packed.toInt()).em
        else -> TextUnit.Unspecified
    }

    /** kotlin's listOf(element). */
    @JvmStatic
    fun z(element: Any?): List<Any?> = listOf(element)
}
