// Stand-in for R8's t0.s0_2, foundation-layout's PaddingValues.
package t0

typealias s0_2 = androidx.compose.foundation.layout.PaddingValues
