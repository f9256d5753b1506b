/*
 * Records a measured layout on ReadMoreState, kind 0 as the prefix layout and any other kind as
 * the suffix layout, and then recomputes the collapsed text.
 */
package app.readmore

import app.text.TextLayout
import functions.ActionHandler

class ReadMoreLayoutSetter(private val state: ReadMoreState, private val kind: Int) : ActionHandler<TextLayout> {
    override fun invoke(it: TextLayout): Unit = when (kind) {
        0 -> {
            state.prefixLayout = it
            state.updateCollapsedText()
        }
        else -> {
            state.suffixLayout = it
            state.updateCollapsedText()
        }
    }
}
