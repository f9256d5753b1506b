// Stand-in for the member names of R8's L0.q_2 (the Compose runtime's ComposerImpl) that lowered code calls: each
// hands on to the Composer member it was renamed from (P compoundKeyHash, O inserting, m currentCompositionLocalMap,
// V startReusableNode, l createNode, e0 useNode, G rememberedValue, b0 updateRememberedValue, R startReplaceGroup,
// p end of a group (true: a node), f/h changed, x skipping, L skipToGroupEnd).
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package L0

import androidx.compose.runtime.Composer

val Composer.P: Int get() = compoundKeyHash
val Composer.O: Boolean get() = inserting
fun Composer.m() = currentCompositionLocalMap
fun Composer.V() = startReusableNode()
@Suppress("UNCHECKED_CAST")
fun Composer.l(factory: Function0<*>) = createNode(factory as () -> Any?)
fun Composer.e0() = useNode()
fun Composer.G(): Any? = rememberedValue()
fun Composer.b0(value: Any?) = updateRememberedValue(value)
fun Composer.R(key: Int) = startReplaceGroup(key)
fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.f(value: Any?): Boolean = changed(value)
fun Composer.h(value: Any?): Boolean = changed(value)
fun Composer.x(): Boolean = skipping
fun Composer.L() = skipToGroupEnd()
