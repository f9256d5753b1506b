/*
 * Feeds snapshotFlow over a StateReader of base into an EqualityCollector, so isCompleted tracks
 * whether each emitted number equals target while run stays suspended collecting.
 */
package app.anim

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.source.SourceFlow

public class FlowCollectionCoroutine(
    private val base: SourceFlow,
    private val target: Int,
    private val isCompleted: MutableState<Boolean>,
) {
    public suspend fun run() {
        snapshotFlow(StateReader(base, 0)).collect(EqualityCollector(target, isCompleted))
    }
}
