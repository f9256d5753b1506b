/*
 * Returns f_4() of its argument cast to l, and any other type fails the cast.
 */
package app.zenmetix

import Rf.l

object ResultAccessorFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return (p1 as l).f_4()
    }
}
