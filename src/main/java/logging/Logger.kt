package logging

import timber.log.Timber

/**
 * Debug logging through Timber: callers check [count] so nothing is built while no tree is
 * planted.
 */
object Logger {
    fun count(): Int = Timber.treeCount

    fun log(message: String? = null) {
        Timber.d(message)
    }
}
