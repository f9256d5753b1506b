// Stand-in for R8's L0.q_2, the Compose runtime's composer (androidx.compose.runtime.Composer).
package L0

typealias q_2 = androidx.compose.runtime.Composer

// The composer members that lowered code calls under their R8 names, handed on to the Composer.
fun q_2.T(key: Int): q_2 = startRestartGroup(key)

fun q_2.r(): androidx.compose.runtime.ScopeUpdateScope? = endRestartGroup()

fun q_2.x(): Boolean = skipping

fun q_2.L() = skipToGroupEnd()

fun q_2.N() = startDefaults()

fun q_2.w(): Boolean = defaultsInvalid

fun q_2.q() = endDefaults()

fun q_2.R(key: Int) = startReplaceGroup(key)

// p ends the open node (true) or replace group (false).
fun q_2.p(node: Boolean) = if (node) endNode() else endReplaceGroup()

fun q_2.G(): Any? = rememberedValue()

fun q_2.b0(value: Any?) = updateRememberedValue(value)

fun q_2.c(value: Float): Boolean = changed(value)

fun q_2.e(value: Long): Boolean = changed(value)

fun q_2.f(value: Any?): Boolean = changed(value)

fun q_2.h(value: Any?): Boolean = changedInstance(value)

@OptIn(androidx.compose.runtime.InternalComposeApi::class)
fun <T> q_2.k(local: androidx.compose.runtime.CompositionLocal<T>): T = consume(local)

fun q_2.m(): androidx.compose.runtime.CompositionLocalMap = currentCompositionLocalMap

@OptIn(androidx.compose.runtime.InternalComposeApi::class)
val q_2.P: Int get() = compoundKeyHash

val q_2.O: Boolean get() = inserting

fun q_2.V() = startReusableNode()

@Suppress("UNCHECKED_CAST")
fun q_2.l(factory: Function0<*>) = createNode(factory as () -> Any?)

fun q_2.e0() = useNode()

// d sets the block that recomposes the scope (a restart lambda); it is not read back.
var androidx.compose.runtime.ScopeUpdateScope.d: ((q_2, Int) -> Unit)?
    get() = null
    set(block) {
        if (block != null) updateScope(block)
    }

// a is ProvidableCompositionLocal.provides.
fun <T> androidx.compose.runtime.ProvidableCompositionLocal<T>.a(value: T): androidx.compose.runtime.ProvidedValue<T> = provides(value)
