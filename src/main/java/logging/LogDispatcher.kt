package logging

import timber.log.Timber

/**
 * Debug logging through Timber: callers check [loggerCount] so nothing is built while no tree is
 * planted.
 */
object LogDispatcher {
    fun loggerCount(): Int = Timber.treeCount

    fun dispatch(message: String? = null) {
        Timber.d(message)
    }
}
