/*
 * Casts its argument to P_2 and returns the result of declaresDefaultValue(), so any other type
 * fails the cast.
 */
package app.zenmetix

import Uf.P_2

// Function reference to P_2.declaresDefaultValue()
object DeclaresDefaultValueReference : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return (p1 as P_2).declaresDefaultValue()
    }
}
