package app.clips.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.IntOffset

/**
 * kind picks the behaviour: 0 returns an IntOffset, 1 a Boolean, and anything else applies the
 * value to a graphics layer and returns Unit.
 */
@OptIn(ExperimentalMaterial3Api::class)
class VisibilityAndOffsetLambda(
    private val state: State<*>,
    private val kind: Int
) : (Any?) -> Any {

    override fun invoke(it: Any?): Any = when (kind) {
        // Offset block: places the content at the stored offset.
        0 -> state.value as IntOffset
        // Sheet value check: hiding is only allowed while the flag is set.
        1 -> state.value as Boolean || it as SheetValue != SheetValue.Hidden
        else -> {
            val layer = it as GraphicsLayerScope
            // The state must hold a Number here or the cast throws.
            layer.g((state.value as Number).toFloat())
            layer.i((state.value as Number).toFloat())
            Unit
        }
    }
}
