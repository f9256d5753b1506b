package app.transform

import androidx.compose.ui.graphics.vector.PathNode

/** Collects a vector path's commands in nodes (Compose's PathNode), in the order they are given. */
class PathBuilder(capacity: Int, unused: Boolean) {
    @JvmField
    val nodes = ArrayList<Any>(capacity)

    fun moveTo(x: Float, y: Float) {
        nodes.add(PathNode.MoveTo(x, y))
    }

    fun lineTo(x: Float, y: Float) {
        nodes.add(PathNode.LineTo(x, y))
    }

    fun horizontalLineToRelative(dx: Float) {
        nodes.add(PathNode.RelativeHorizontalTo(dx))
    }
}
