// Stand-in for R8's L0.h0_2, androidx.compose.runtime.MutableIntState: i reads the value it wraps, j sets it.
package L0

import androidx.compose.runtime.MutableIntState

class h0_2(private val state: MutableIntState) {
    fun i(): Int = state.intValue

    fun j(value: Int) {
        state.intValue = value
    }
}
