package app.dialog

/** Same holder as dialog.DialogConfig. */
typealias DialogConfig = dialog.DialogConfig
