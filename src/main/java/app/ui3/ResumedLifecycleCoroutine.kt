package app.ui3

import androidx.lifecycle.withResumed
import kotlinx.coroutines.CoroutineScope

// Runs the block once the fragment's lifecycle is at least RESUMED
internal suspend fun CoroutineScope.resumedLifecycleCoroutine(fragment : BaseFragment, block: () -> Unit) {
    // Suspends until RESUMED, then runs the block without suspending.
    fragment.lifecycle.withResumed {
        block()
    }
}
