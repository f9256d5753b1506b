package app.camera

import F0.h2_2
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import ui.sheet.SheetPadding
import ui.sheet.SheetTextStyle

/** The app's material theme around [content]: its colours, typography and shapes. */
@Composable
fun ProvideTheme(colors: Colors, typography: Typography, shapes: h2_2, content: @Composable () -> Unit) =
    MaterialTheme(colors, typography, shapes.shapes, content)

object ProvideTheme {
    /** The same theme as [app.camera.ProvideTheme]'s function form, its typography and shapes held for Java. */
    @Composable
    fun provide(colors: Colors, typography: SheetTextStyle, shapes: SheetPadding, content: @Composable () -> Unit) =
        MaterialTheme(colors, typography.typography, shapes.shapes, content)
}
