/*
 * Supplies three fixed player button labels for close, reload video and switch player, each typed
 * as RowScope content, the shape Material3 button bodies take.
 */
package components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object PlayerButtons {

    val closeButton: @Composable RowScope.() -> Unit = {
        Text("Fechar")
    }

    val reloadButton: @Composable RowScope.() -> Unit = {
        Text("Recarregar Vídeo")
    }

    val otherPlayerButton: @Composable RowScope.() -> Unit = {
        Text("Usar outro player")
    }
}
