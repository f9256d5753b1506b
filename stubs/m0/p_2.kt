// Stand-in for R8's m0.p_2, compose-animation's AnimatedVisibilityScope (the receiver of AnimatedVisibility's content).
package m0

typealias p_2 = androidx.compose.animation.AnimatedVisibilityScope
