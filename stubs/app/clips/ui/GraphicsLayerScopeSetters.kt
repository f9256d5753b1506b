// Stand-in for R8's GraphicsLayerScope members g and i, the scaleX and scaleY setters.
package app.clips.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

fun GraphicsLayerScope.g(scale: Float) { scaleX = scale }

fun GraphicsLayerScope.i(scale: Float) { scaleY = scale }
