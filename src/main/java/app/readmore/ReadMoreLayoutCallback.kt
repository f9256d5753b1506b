/*
 * Stores each new text layout on the shared ReadMoreState, recomputes the collapsed text, and then
 * forwards the layout to onChange. Kind 0 and every other kind run identical steps.
 */
package app.readmore

import app.text.TextLayout
import functions.ActionHandler

class ReadMoreLayoutCallback(
    private val state: ReadMoreState,
    private val onChange: ActionHandler<TextLayout>,
    private val kind: Int
) : ActionHandler<TextLayout> {
    override fun invoke(it: TextLayout) {
        when (kind) {
            0 -> {
                state.textLayout = it
                state.updateCollapsedText()
                // This runs after updateCollapsedText, so onChange already sees the recomputed
                // collapsedText.
                onChange(it)
            }
            else -> {
                state.textLayout = it
                state.updateCollapsedText()
                onChange(it)
            }
        }
    }
}
