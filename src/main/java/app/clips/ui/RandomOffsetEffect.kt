package app.clips.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

class RandomOffsetEffect(
    private val owner: Any?,
    private val visibleState: MutableState<Triple<Any?, Boolean, Float>>
) : suspend (CoroutineScope) -> Unit {
    // the form LikeClipAction starts it in (a coroutine lambda's trailing continuation)
    constructor(owner: Any?, visibleState: MutableState<Triple<Any?, Boolean, Float>>, continuation: Continuation<*>?) : this(owner, visibleState)


    // Shows the overlay with a random tilt for a short moment, then hides it again.
    override suspend fun invoke(scope: CoroutineScope) {
        // The tilt is a whole number from -10 to 10 inclusive, and it is kept when hiding so the
        // angle stays fixed.
        val offset = (-10..10).random()
        visibleState.value = Triple(owner, true, offset.toFloat())
        delay(400)
        visibleState.value = Triple(owner, false, offset.toFloat())
    }
}
