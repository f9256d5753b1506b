package support

/** Same holder as dialog.DialogConfig. */
typealias ActivityHolder = dialog.DialogConfig
