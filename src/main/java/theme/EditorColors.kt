package theme

import androidx.compose.ui.graphics.Color

/**
 * Colours of the country picker: its icons and the background of a country row, and, read as packed colour values
 * by the lowered dialog pieces, its text, search-field background, cursor accent and dialog background.
 */
class EditorColors(
    val dropDownIconColor: Color,
    val closeIconColor: Color,
    val clearIconColor: Color,
    val itemBackgroundColor: Color,
    val text: Long = Color.DarkGray.value.toLong(),
    val fieldBackground: Long = Color(0xFFF0F0F0).value.toLong(),
    val accent: Long = Color.DarkGray.value.toLong(),
    val background: Long = Color.White.value.toLong()
)
