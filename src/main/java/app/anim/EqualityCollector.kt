/*
 * Collects flow values into a sink chosen by the constructor. The first constructor uses a Boolean
 * state that becomes true when the value as an Int equals target. The second uses a channel that
 * receives each value indexed by target. The kind field records which constructor ran, and emit
 * casts sink to match.
 */
package app.anim

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

public class EqualityCollector : FlowCollector<Any?> {
    @JvmField
    public val kind: Int

    @JvmField
    public val target: Int

    @JvmField
    public val sink: Any

    public constructor(target: Int, value: MutableState<Boolean>) {
        kind = 0
        this.target = target
        sink = value
    }

    public constructor(channel: SendChannel<IndexedValue<Any?>>, target: Int) {
        kind = 1
        sink = channel
        this.target = target
    }

    @Suppress("UNCHECKED_CAST")
    public override suspend fun emit(value: Any?) {
        when (kind) {
            // toInt truncates, so 3.9 matches a target of 3; a value that is not a Number throws
            // ClassCastException.
            0 -> (sink as MutableState<Boolean>).value = (value as Number).toInt() == target
            else -> {
                // Tags the value with this collector's index, then lets other collectors run.
                (sink as SendChannel<IndexedValue<Any?>>).send(IndexedValue(target, value))
                yield()
            }
        }
    }
}
