/*
 * Forwards every attribute get, contains and put to one store created at construction, and reads
 * keys and emptiness from that store's map. The attributes property exposes the same store, so
 * changes made through either are seen by both.
 */
package app.session2

import E6.a_2
import E6.c_2
import E6.l

import Ug.F_2

import g6.g_2

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope

class SessionAttributes : l, CoroutineScope {
    
    private val delegate: c_2 = g_2.y()
    override val coroutineContext: CoroutineContext = F_2.d()

    val attributes: c_2 = delegate

    override fun a(key: a_2): Any? {
        return delegate.a(key)
    }

    override fun b(): Set<a_2> {
        return delegate.a.keys
    }

    override fun c(key: a_2): Boolean {
        return delegate.c(key)
    }

    override fun d(key: a_2, value: Any) {
        delegate.d(key, value)
    }

    override fun isEmpty(): Boolean {
        return delegate.a.isEmpty()
    }
}
