// Stand-in for R8's t0.r0_2, foundation-layout's PaddingValues (the scaffold's inner padding): d is calculateTopPadding, in dp.
package t0

import androidx.compose.foundation.layout.PaddingValues

class r0_2(private val padding: PaddingValues) {
    fun d(): Float = padding.calculateTopPadding().value

    /** The PaddingValues it wraps. */
    fun values(): PaddingValues = padding
}
