// Stand-in for R8's Bf.p_2, kotlin.jvm.functions.Function4: here a lowered two-argument composable (item, click,
// composer, flags) that callers may leave out, hence nullable.
package Bf

typealias p_2 = Function4<Any?, Any?, Any?, Any?, Any?>?
