package app.ui.editor

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Renders the close icon (mode 0) or the clear icon.
 *
 * [arrows]: supplies the icon tints.
 */
internal class ClearIconContent(
    private val arrows: ThemeState,
    private val mode: Int
) : Function2<Composer?, Int, Unit> {

    // The body is a composable lambda, called with the caller's composer.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer?, p2: Int) = (content as (Composer?, Int) -> Unit)(p1, p2)

    private val content: @Composable () -> Unit = {
        // Only mode 0 shows the close icon with a description. Every other mode shows the clear
        // icon, whose null description marks it decorative for accessibility services.
        when( mode ) {
            0 -> {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "close",
                    tint = arrows.closeIconColor
                )
            }
            else -> {
                Icon(
                    imageVector = Icons.Filled.Clear,
                    contentDescription = null,
                    tint = arrows.clearIconColor
                )
            }
        }
    }
}
