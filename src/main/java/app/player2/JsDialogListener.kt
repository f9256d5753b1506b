package app.player2

/** The player fragment's lazy-field provider, under the name VideoPlayerFragment calls it by. */
typealias JsDialogListener = DependencyProvider
