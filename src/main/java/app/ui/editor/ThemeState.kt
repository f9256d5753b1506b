package app.ui.editor

/** Colours of the country picker (its icons, rows, text and fields): the lowered dialog's theme.EditorColors. */
typealias ThemeState = theme.EditorColors
