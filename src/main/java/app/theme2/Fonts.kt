package app.theme2

// In the text styles' own package: a top-level `fonts` package would shadow Robolectric's font assets (its
// "fonts/" resource) on the test class path.

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/** ui-text's font weights, for Java callers. */
object TextWeight {
    @JvmField
    val Normal = FontWeight.Normal
}

/** ui-text's font families, for Java callers. */
object FontFamilies {
    @JvmField
    val Default: FontFamily = FontFamily.Default
}
