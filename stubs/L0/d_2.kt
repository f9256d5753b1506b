// Stand-in for R8's L0.d_2 (Compose runtime's SnapshotStateKt): X is snapshotFlow.
package L0

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.Flow

object d_2 {
    @JvmStatic
    fun <T> X(block: () -> T): Flow<T> = snapshotFlow(block)
}
