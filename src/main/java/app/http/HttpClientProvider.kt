package app.http

import app.context.ContextHolder
import app.engine.ResultWrapper
import ui.ActionCallback

public class HttpClientProvider(@JvmField public val holder: ContextHolder, @JvmField public val kind: Int) : () -> Any? {
    // Builds an engine through the holder's factory and wraps it unless it is already wrapped.
    override fun invoke(): Any? =
        when (kind) {
            // Kind 0 passes ActionCallback(17) to the factory and every other kind passes
            // ActionCallback(16). The cast throws if the factory returns null or a
            // non-PostsCallback.
            0 -> {
                val engine = (holder.factory as (Any?) -> Any?).invoke(ActionCallback(17)) as PostsCallback
                engine as? ResultWrapper ?: ResultWrapper(engine)
            }
            else -> {
                val engine = (holder.factory as (Any?) -> Any?).invoke(ActionCallback(16)) as PostsCallback
                engine as? ResultWrapper ?: ResultWrapper(engine)
            }
        }
}
