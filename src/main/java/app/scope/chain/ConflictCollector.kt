/*
 * Collects fake overrides into the caller's list after passing each to n_2.r with null. Any
 * conflict throws an error naming the owner's b.
 */
package app.scope.chain

import Rf.d_2
import sg.n_2
import sg.p_2
import app.scope.chain.h_2

class ConflictCollector(
    val added: ArrayList<d_2>,
    val owner: h_2,
) : p_2() {
    override fun b(fakeOverride: d_2) {
        n_2.r(fakeOverride, null)
        added.add(fakeOverride)
    }

    override fun d(fromSuper: d_2?, fromCurrent: d_2) {
        error("Conflict in scope of ${owner.b}: $fromSuper vs $fromCurrent")
    }
}
