package lambdas

import app.compose.internal.ComposableLambda

/** The Compose runtime's composable lambda under the name the export screen's singletons use. */
class ComposableBlock(key: Int, block: Any, tracked: Boolean) : ComposableLambda(key, block, tracked)
