/*
 * Carries a ComponentRegistry in a coroutine context under its own Key, so coroutine code can read
 * it with coroutineContext[TelemetryContext]. Two elements are equal exactly when their providers
 * are equal.
 */
package app.sdk.components

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class TelemetryContext(private val provider: ComponentRegistry) : AbstractCoroutineContextElement(Key) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TelemetryContext) return false

        if (provider != other.provider) return false

        return true
    }

    override fun hashCode(): Int {
        return provider.hashCode()
    }

    override fun toString(): String =
        "TelemetryContext($provider)"

    companion object Key : CoroutineContext.Key<TelemetryContext>
}
