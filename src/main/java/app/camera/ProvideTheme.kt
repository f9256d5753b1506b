package app.camera

import F0.g3_2
import F0.h2_2
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/** The app's material theme around [content]: its colours, typography and shapes. */
@Composable
fun ProvideTheme(colors: Colors, typography: g3_2, shapes: h2_2, content: @Composable () -> Unit) =
    MaterialTheme(colors, typography.typography, shapes.shapes, content)

object ProvideTheme {
    /** The same theme as [app.camera.ProvideTheme]'s function form. */
    @Composable
    fun provide(colors: Colors, typography: g3_2, shapes: h2_2, content: @Composable () -> Unit) =
        MaterialTheme(colors, typography.typography, shapes.shapes, content)
}
