// Stand-in for R8's L0.d0_2, androidx.compose.runtime.MutableState: hands reads and writes on to the Compose state it wraps.
package L0

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class d0_2<T>(private val state: State<T>) : MutableState<T> {
    @Suppress("UNCHECKED_CAST")
    override var value: T
        get() = state.value
        set(value) { (state as MutableState<T>).value = value }

    override fun component1(): T = value
    override fun component2(): (T) -> Unit = { value = it }
}
