// Stand-in for R8's T0.b_2, the Compose runtime's composable lambda (androidx.compose.runtime.internal.ComposableLambda).
package T0

typealias b_2 = androidx.compose.runtime.internal.ComposableLambda
