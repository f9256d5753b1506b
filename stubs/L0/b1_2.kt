// Stand-in for R8's L0.b1_2, androidx.compose.runtime.State: reads go to the Compose state it wraps.
package L0

import androidx.compose.runtime.State

class b1_2<T>(private val state: State<T>) : State<T> by state
