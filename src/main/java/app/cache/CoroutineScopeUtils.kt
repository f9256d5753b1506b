/*
 * Builds a remembered coroutine scope from the composition's own scope and picks its dispatcher,
 * and builds a remembered image loader from the current context. The scope keeps the parent's job
 * and elements and replaces only the dispatcher. The loader is rebuilt only when the context or
 * data changes.
 */
package app.cache

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import fa.e_2
import fa.i_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import y1.s0_2

// Probes the main dispatcher once; falls back to Unconfined when it is unavailable.
private val mainDispatcher: CoroutineDispatcher =
    try {
        // The also call only triggers dispatcher setup, so a missing main dispatcher throws here
        // rather than on first use.
        Dispatchers.Main.immediate.also { it.isDispatchNeeded(EmptyCoroutineContext) }
    } catch (e: Throwable) {
        Dispatchers.Unconfined
    }

@OptIn(ExperimentalStdlibApi::class)
@Composable
internal fun rememberCoroutineScope(): CoroutineScope {
    val holder = androidx.compose.runtime.rememberCoroutineScope()
    // When this flag is true, the scope runs on Unconfined; otherwise it tries for an immediate
    // main dispatcher.
    val mainRequired = s0_2.a.current
    return remember(holder, mainRequired) {
        val context =
            if (mainRequired) {
                holder.coroutineContext + Dispatchers.Unconfined
            } else {
                // An immediate main dispatcher is used when the parent already has a main
                // dispatcher that supports it; any other dispatcher, or none, falls back to the
                // probed mainDispatcher.
                holder.coroutineContext + (holder.coroutineContext[CoroutineDispatcher]?.let {
                    if (it is MainCoroutineDispatcher) {
                        try {
                            it.immediate
                        } catch (e: UnsupportedOperationException) {
                            null
                        }
                    } else null
                } ?: mainDispatcher)
            }
        CoroutineScope(context)
    }
}

@Composable
fun rememberImageLoader(data: Any?): i_2 {
    // A value that is already an i_2 is returned as is, with nothing remembered.
    if (data is i_2) return data
    val context = LocalContext.current
    return remember(context, data) {
        e_2(context).apply { c = data }.a()
    }
}
