/*
 * Presents an array of member scopes as one scope. Name sets from b and e are unioned, and member
 * collections from f, g and d are merged with c_2.k, all in array order. A single classifier is
 * chosen by a preference rule across the scopes. debugName is used only as the toString text.
 */
package app.scope.chain

import Eh.c_2
import Rf.i_2
import Rf.j_2
import Zf.b_2
import Zf.d_2
import pg.g_2
import app.scope.chain.f_2
import app.scope.chain.n_2

class ChainedMemberScope(val debugName: String, val scopes: Array<n_2>) : n_2 {
    override fun c(): Set<g_2>? {
        return q6.d_2.x(scopes.asIterable())
    }

    override fun a(name: g_2, location: b_2): i_2? {
        var result: i_2? = null

        // The first classifier for which A() is false wins; otherwise the first one found
        for (scope in scopes) {
            // Scopes that return null are skipped. Example: s1 gives null, s2 gives a j_2 with A()
            // true and s3 a classifier that is not j_2; s3's classifier is returned. If s3 were
            // also a j_2 with A() true, s2's would be returned instead.
            val contributedClassifier = scope.a(name, location) ?: continue

            if (contributedClassifier !is j_2 || !contributedClassifier.A()) {
                return contributedClassifier
            }

            // Only the earliest fallback is kept; later candidates of the same kind never replace
            // it.
            if (result == null) {
                result = contributedClassifier
            }
        }

        return result
    }

    override fun b(): Set<g_2> {
        // linkedSetOf keeps first-seen order and drops names repeated across scopes.
        val result = linkedSetOf<g_2>()
        for (scope in scopes) result += scope.b()
        return result
    }

    override fun e(): Set<g_2> {
        val result = linkedSetOf<g_2>()
        for (scope in scopes) result += scope.e()
        return result
    }

    override fun f(name: g_2, location: b_2): Collection<*> =
        when {
            // With no scopes the result is an empty list, and with one scope its result is
            // returned unmerged. Otherwise the results are folded from null through c_2.k, and a
            // null fold result becomes an empty set.
            scopes.isEmpty() -> emptyList<Any?>()
            scopes.size == 1 -> scopes[0].f(name, location)
            else -> scopes.fold(null) { acc: Collection<*>?, scope ->
                c_2.k(acc, scope.f(name, location))
            } ?: emptySet<Any?>()
        }

    /**
     * Same rules as f, for a d_2 location.
     */
    override fun g(name: g_2, location: d_2): Collection<*> =
        when {
            scopes.isEmpty() -> emptyList<Any?>()
            scopes.size == 1 -> scopes[0].g(name, location)
            else -> scopes.fold(null) { acc: Collection<*>?, scope ->
                c_2.k(acc, scope.g(name, location))
            } ?: emptySet<Any?>()
        }

    override fun d(
        kindFilter: f_2,
        nameFilter: (g_2) -> Boolean
    ): Collection<*> =
        when {
            scopes.isEmpty() -> emptyList<Any?>()
            scopes.size == 1 -> scopes[0].d(kindFilter, nameFilter)
            else -> scopes.fold(null) { acc: Collection<*>?, scope ->
                c_2.k(
                    acc,
                    scope.d(
                        kindFilter,
                        nameFilter
                    )
                )
            } ?: emptySet<Any?>()
        }

    override fun toString(): String = debugName
}
