package app.compose.internal

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The Compose runtime's composable lambda (ComposableLambdaImpl) as lowered ComposableSingletons
 * fields create it: the key, the block and whether it is tracked.
 */
open class ComposableLambda(key: Int, block: Any, tracked: Boolean) :
    androidx.compose.runtime.internal.ComposableLambda by composableLambdaInstance(key, tracked, block)
