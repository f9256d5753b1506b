// Stand-in for R8's Sh.a_2, timber.log.Timber's Forest: b is treeCount, a a debug line (R8 left it no arguments).
package Sh

import timber.log.Timber

object a_2 {
    @JvmStatic
    fun b(): Int = Timber.treeCount

    @JvmStatic
    fun a() = Timber.d(null as String?)
}
