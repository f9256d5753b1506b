// Stand-in for R8's L0.q_2, the Compose runtime's composer (androidx.compose.runtime.Composer).
package L0

typealias q_2 = androidx.compose.runtime.Composer
