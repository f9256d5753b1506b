package app.support

import timber.log.Timber

/**
 * Debug logging through Timber: callers check the tree count first, so nothing is built while no
 * tree is planted.
 */
object Logger2 {
    fun count(): Int = Timber.treeCount

    fun treeCount(): Int = Timber.treeCount

    fun log(message: String? = null) {
        Timber.d(message)
    }

    fun flush(message: String? = null) {
        Timber.d(message)
    }

    fun trace(message: String? = null) {
        Timber.d(message)
    }
}
