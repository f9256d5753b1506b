// Stand-in for R8's V0.a_2 (compose runtime-saveable's holder behind rememberSaveable): saver a, registry b, key c,
// value d, inputs e and the registered entry f; d() registers the value with the registry. j_2 and m_2 are the
// library's SaveableStateRegistry and Saver.
package V0

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

typealias j_2 = SaveableStateRegistry
typealias m_2 = Saver<Any?, Any>

class a_2(var a: m_2, var b: j_2?, var c: String, var d: Any?, var e: Array<Any?>) {
    var f: Any? = null

    fun d() {
        val registry = b ?: return
        val entry = registry.registerProvider(c) { with(a) { SaverScope { registry.canBeSaved(it) }.save(d) } }
        f = U.w_2 { entry.unregister() }
    }
}
