// Stand-in for R8's app.animation.e (foundation's TapGestureDetectorKt): e is waitForUpOrCancellation in the given pass.
package app.animation

import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange

suspend fun AwaitPointerEventScope.e(pass: PointerEventPass): PointerInputChange? = waitForUpOrCancellation(pass)
