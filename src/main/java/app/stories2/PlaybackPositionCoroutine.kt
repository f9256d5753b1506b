package app.stories2

import L0.d0_2
import app.animation.f1_2
import ui.ActionCallback
import ui.sheet.PressStateLambda

suspend fun r1.C_2.playbackPositionCoroutine(
    onTap: (Any?, Any?) -> Any?,
    groupState: d0_2<Int>,
) {
    // The width is kept in the upper 32 bits of the packed size.
    val index = (this.j0 shr 32).toInt()
    val entity = ActionCallback(19)
    val flowCollector = PressStateLambda(groupState, null)
    // Kind 0 makes the lambda call onTap with the tap input and the width taken above.
    val actionHandler = GraphicsLayerLambda(index, 0, onTap)
    f1_2.d(this, null, entity, flowCollector, actionHandler)
}
