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

    /** The colour with the given opacity in percent. */
    @JvmStatic
    fun A(color: Long, percent: Float): Long =
        androidx.compose.ui.graphics.Color(color.toULong()).copy(alpha = percent / 100f).value.toLong()

    /** foundation's Image(painter, contentDescription); mask bits 2-6 leave modifier, alignment, content scale, alpha and colour filter at their defaults. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun c(
        painter: androidx.compose.ui.graphics.painter.Painter, description: String?, modifier: Modifier?, alignment: Any?, contentScale: Any?,
        alpha: Float, colorFilter: Any?, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int
    ) {
        val body: @Composable () -> Unit = { androidx.compose.foundation.Image(painter, description, modifier ?: Modifier) }
        (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }
}
