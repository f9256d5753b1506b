package app.decorator

import app.pipeline.Handler2

/**
 * Wraps a [Handler2] with a [MiddlewareFunction].
 *
 * Each operation is passed to [with] together with the wrapped [handler].
 */
data class DecoratedHandler(val handler: Handler2, val with: MiddlewareFunction) : Handler2 {
    /**
     * The result is whatever the middleware returns; the handler is passed, not called here.
     */
    override suspend fun handle(op: Any?): Any? {
        return with.invoke(op, handler)
    }
}
