/*
 * Lets an image request wait for the size its composable will be laid out at. The layout modifier
 * publishes each incoming set of constraints, and size() suspends until a usable set arrives.
 * Measurement passes the constraints to the child unchanged and places it at the origin.
 */
package app.measure

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import coil3.size.Dimension
import coil3.size.Size
import coil3.size.SizeResolver
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

class FlowMeasureNode : SizeResolver, LayoutModifier {

    /**
     * replay = 1 keeps the latest constraints for size() calls made after layout, and DROP_OLDEST
     * means tryEmit never fails or suspends.
     */
    private val sizeFlow =
        MutableSharedFlow<Constraints>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    // Suspends until a layout pass has emitted constraints, then maps unbounded sides to Undefined.
    override suspend fun size(): Size {
        val packedSize = sizeFlow.first { !it.isZero }

        // Example: maxWidth 300 with an unbounded height gives Size(Pixels(300), Undefined).
        val width: Dimension =
            if (packedSize.maxWidth != Constraints.Infinity) {
                Dimension.Pixels(packedSize.maxWidth)
            } else {
                Dimension.Undefined
            }
        val height: Dimension =
            if (packedSize.maxHeight != Constraints.Infinity) {
                Dimension.Pixels(packedSize.maxHeight)
            } else {
                Dimension.Undefined
            }
        return Size(width, height)
    }

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Emitting before measuring the child lets a waiting size() resume from the first layout
        // pass.
        sizeFlow.tryEmit(constraints)

        val placeable = measurable.measure(constraints)

        return layout(
            placeable.width,
            placeable.height
        ) {
            placeable.place(0, 0)
        }
    }
}
