/*
 * Runs one of two four-argument rendering bodies chosen by id, using the list and objects captured
 * at construction. Body 0 renders the product at a given index unless the composer reports nothing
 * to update. Every other id resolves a navigation entry and, when one is found, renders it with
 * the captured first value.
 */
package app.home2

import L0.b1_2
import L0.d0_2
import L0.m_2
import L0.q_2
import com.garreno.persistence.model.Product
import kotlin.jvm.internal.Lambda

/** Four-argument composable lambdas merged into one class; [id] selects the body that runs. */
class ItemLambda(val first: Any?, val second: Any?, val third: Any?, val id: Int) :
    Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (id) {
            0 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as m_2
                val changed = (p4 as Number).toInt()
                var dirty = changed
                // A clear 6 bit means the caller gave no state for the scope, so it is checked
                // here and the result is recorded as 4 or 2; the 0x30 bits do the same for the
                // index with 32 or 16.
                if ((changed and 6) == 0) {
                    dirty = (if ((composer as q_2).f(scope)) 4 else 2) or changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as q_2).d(index)) 32 else 16)
                }
                // Rendering is skipped only when the masked flags equal 146 and x() holds; in that
                // case only L() is called.
                if ((dirty and 0x93) == 146 && (composer as q_2).x()) {
                    (composer as q_2).L()
                } else {
                    val product = (first as ArrayList<*>)[index] as Product
                    val group = composer as q_2
                    group.R(1790773385)
                    ProductItem.render(product, second as Ua.e_2, third as (Any?) -> Any?, group, 0)
                    group.p(false)
                }
                return Unit
            }
            else -> {
                val scope = p1 as m0.g_2
                var entry = p2 as q4.p_2?
                val composer = p3 as m_2
                // When the flag is false, p2 is replaced by the last list element equal to it,
                // found by walking backward from the end, or by null if none matches; when true,
                // p2 is used as given.
                if (!((second as d0_2).value as Boolean)) {
                    val entries = (third as b1_2).value as List<*>
                    val iterator = entries.listIterator(entries.size)
                    var found: Any? = null
                    while (iterator.hasPrevious()) {
                        val candidate = iterator.previous()
                        if (entry == candidate as q4.p_2?) {
                            found = candidate
                            break
                        }
                    }
                    entry = found as q4.p_2?
                }
                // A null entry renders nothing; p4 is never read in this body.
                if (entry != null) {
                    val content = T0.c_2.c(-1263531443, F0.n_2(15, entry, scope), composer)
                    s4.q_2.a(entry, first as V0.g_2, content, composer, 384)
                }
                return Unit
            }
        }
    }
}
