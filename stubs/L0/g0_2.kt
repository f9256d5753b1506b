// Stand-in for R8's L0.g0_2, androidx.compose.runtime.MutableFloatState: i reads its value, j sets it.
package L0

import androidx.compose.runtime.MutableFloatState

typealias g0_2 = MutableFloatState

fun MutableFloatState.i(): Float = floatValue

fun MutableFloatState.j(value: Float) {
    floatValue = value
}
