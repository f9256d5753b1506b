// Stand-in for R8's L0.i0_2, androidx.compose.runtime.MutableLongState: the state it wraps, j sets its value.
package L0

import androidx.compose.runtime.MutableLongState

class i0_2(private val state: MutableLongState) : MutableLongState by state {
    fun j(value: Long) {
        state.longValue = value
    }
}
