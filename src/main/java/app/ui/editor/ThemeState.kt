package app.ui.editor

import androidx.compose.ui.graphics.Color

/** Colours of the country picker: its icons and the background of a country row. */
class ThemeState(
    val dropDownIconColor: Color,
    val closeIconColor: Color,
    val clearIconColor: Color,
    val itemBackgroundColor: Color
)
