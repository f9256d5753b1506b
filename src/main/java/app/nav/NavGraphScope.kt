package app.nav

/** The scope of an AnimatedContent content lambda. */
typealias NavGraphScope = androidx.compose.animation.AnimatedContentScope
