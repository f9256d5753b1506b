package app.shop

import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts the backend calls in flight (SafeLiveDataEmitter raises the count before a call and
 * lowers it after), so a test can wait until the app is idle.
 */
object ShopTracker {
    @JvmField
    val idlingResource = CallCounter()

    @JvmStatic
    fun decrement() {
        idlingResource.busyCount.decrementAndGet()
    }

    class CallCounter {
        @JvmField
        val busyCount = AtomicInteger(0)
    }
}
