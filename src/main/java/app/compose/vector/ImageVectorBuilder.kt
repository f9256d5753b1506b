@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.vector

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import app.compose.graphics.SolidColor

/**
 * Compose's ImageVector.Builder for Java callers: sizes in dp and viewport units; a set bit of
 * defaults leaves the tint colour (32) or the tint blend mode (64) at Compose's default.
 */
class ImageVectorBuilder(
    name: String,
    defaultWidth: Float,
    defaultHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    tintColor: Long,
    tintBlendMode: Int,
    autoMirror: Boolean,
    defaults: Int
) {
    private val builder = ImageVector.Builder(
        name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
        if (defaults and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
        if (defaults and 64 != 0) BlendMode.SrcIn else BlendMode(tintBlendMode),
        autoMirror
    )

    fun build(): ImageVector = builder.build()

    companion object {
        /** Adds a path of the PathBuilder's nodes (close and vertical-line commands mapped to PathNode) filled with fill. */
        @JvmStatic
        fun addPath(builder: ImageVectorBuilder, nodes: List<*>, fill: SolidColor) {
            val pathNodes = nodes.map {
                when (it) {
                    is ClosePath -> PathNode.Close
                    is VerticalLineNode -> PathNode.RelativeVerticalTo(it.dy)
                    else -> it as PathNode
                }
            }
            builder.builder.addPath(pathNodes, fill = fill.brush)
        }
    }
}
