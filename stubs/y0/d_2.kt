// Stand-in for R8's y0.d_2, foundation's RoundedCornerShape.
package y0

typealias d_2 = androidx.compose.foundation.shape.RoundedCornerShape
