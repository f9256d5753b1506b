// Stand-in for R8's L0.b0_2, androidx.compose.runtime.MutableFloatState as its holders are typed (g0_2 reads and sets it).
package L0

typealias b0_2 = androidx.compose.runtime.MutableFloatState
