package app.challenge2

import br.com.alvebex.core.domain.model.Action
import androidx.compose.ui.geometry.Offset

// kind picks the argument type: 0 an Action, 1 an Offset, anything else a Long.
internal class ActionDispatcher(
    private val kind: Int,
    private val callback: (Any?) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Kind 0 rejects null; kind 1 accepts it.
            0 -> callback(value as Action)
            1 -> callback(value as Offset?)
            else -> {
                // Any value that is not a non-null Long makes this cast throw.
                val postId = (value as Long).toLong()
                callback(postId)
            }
        }
    }
}
