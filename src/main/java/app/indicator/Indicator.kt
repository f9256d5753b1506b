/*
 * Draws a Material 3 circular progress ring, converting the Float sizes to dp and the Long colours
 * to Compose Colors.
 */
package app.indicator

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The app's loading indicator: a spinning ring in the given colour (packed colour values). */
object Indicator {
    @Composable
    fun render(modifier: Modifier? = null, size: Float = 40f, strokeWidth: Float = 4f, trackColor: Long? = null, color: Long) {
        // A null modifier falls back to Modifier and a null trackColor to a transparent track;
        // each Long is read as packed Color bits, not as an ARGB Int.
        CircularProgressIndicator(
            modifier = (modifier ?: Modifier).size(size.dp),
            color = Color(color.toULong()),
            strokeWidth = strokeWidth.dp,
            trackColor = trackColor?.let { Color(it.toULong()) } ?: Color.Transparent,
        )
    }
}
