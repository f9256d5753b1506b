/*
 * Carries a captured CoroutineContext as an element of another context, looked up through the
 * companion Key.
 */
package app.http

import kotlin.coroutines.CoroutineContext

public class CallContextElement(@JvmField public val callContext: CoroutineContext) : CoroutineContext.Element {
    public override val key: CoroutineContext.Key<*>
        get() = Key

    public companion object Key : CoroutineContext.Key<CallContextElement>
}
