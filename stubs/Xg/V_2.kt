// Stand-in for R8's Xg.V_2 (kotlinx.coroutines' FlowKt): j is distinctUntilChanged.
package Xg

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

object V_2 {
    @JvmStatic
    fun <T> j(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}
