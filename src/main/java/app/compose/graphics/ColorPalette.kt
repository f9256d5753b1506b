package app.compose.graphics

import androidx.compose.ui.graphics.Color

/** Compose's fixed colours as packed values, for Java callers. */
object ColorPalette {
    @JvmField
    val Black: Long = Color.Black.value.toLong()

    @JvmField
    val Gray: Long = Color.Gray.value.toLong()
}
