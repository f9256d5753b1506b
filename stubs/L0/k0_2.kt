// Stand-in for R8's L0.k0_2, androidx.compose.runtime.MutableState.
package L0

typealias k0_2<T> = androidx.compose.runtime.MutableState<T>
