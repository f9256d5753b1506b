// Stand-in for R8's app.animation.c (foundation's TapGestureDetectorKt): c is awaitFirstDown, the first pointer down.
package app.animation

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

suspend fun AwaitPointerEventScope.c(): PointerInputChange = awaitFirstDown()
