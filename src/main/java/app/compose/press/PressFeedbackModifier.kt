/*
 * Adds tap feedback to any composable: it shrinks to 70% size while the remembered state is
 * Pressed and returns to full size when Idle, and an unbounded ripple is shown through its own
 * interaction source. The pointer input block is keyed on that state, so each state write cancels
 * and restarts it. That makes successive runs alternate between the two branches. The click
 * handler is empty, so all behaviour comes from the state toggle, scaling and ripple.
 */
package app.compose.press

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.b
import androidx.compose.foundation.layout.q
import androidx.compose.material3.ripple
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import f1.u_2
import app.animation.c
import app.animation.e

fun Modifier.pressFeedback() = composed {
    var pressState by remember { mutableStateOf(PressState.Idle) }
    // The target is 0.7 when Pressed and 1 otherwise; animateFloatAsState passes values between
    // them to the layer, so the size change is animated rather than a jump.
    val scale by animateFloatAsState(if (pressState == PressState.Pressed) 0.7f else 1f, label = "")

    val interactionSource = remember { MutableInteractionSource() }
    // bounded = false with a 32 dp radius lets the ripple draw beyond the element's own bounds.
    val indication = ripple(bounded = false, radius = 32.dp, color = u_2.c)

    this
        .graphicsLayer {
            // scale is read inside the graphicsLayer block, and the same value goes to both axes,
            // so the element keeps its aspect ratio.
            scaleX = scale
            scaleY = scale
        }
        .clickable(
            interactionSource = interactionSource,
            indication = indication,
            onClick = {}
        )
        // Keyed on pressState, so the block restarts after every state change
        .pointerInput(pressState) {
            awaitPointerEventScope {
                // Each run does one step. From Idle it calls c() and sets Pressed; from Pressed it
                // calls e on the Main pass and sets Idle. The write changes the key and starts the
                // next run on the other branch.
                pressState = if (pressState != PressState.Pressed) {
                    c()
                    PressState.Pressed
                } else {
                    e(PointerEventPass.Main)
                    PressState.Idle
                }
            }
        }
        .q()
        .b(1f)
}
