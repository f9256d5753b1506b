// Stand-in for R8's com.bumptech.glide.d_2 (a merged static holder): a is a loading screen, material3's
// CircularProgressIndicator centred in the given modifier.
package com.bumptech.glide

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object d_2 {
    @Composable
    @JvmStatic
    fun a(modifier: Modifier) {
        Box(modifier, contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }

    /** A is ui-graphics' Color.copy(alpha): [alphaPercent] of 100 keeps the colour opaque (packed Longs, as Java holds them). */
    @JvmStatic
    fun A(color: Long, alphaPercent: Float): Long =
        androidx.compose.ui.graphics.Color(color.toULong()).copy(alpha = alphaPercent / 100f).value.toLong()
}
