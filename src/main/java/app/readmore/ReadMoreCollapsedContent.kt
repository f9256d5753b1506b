/*
 * Renders the text in a content slot through V_2.a without a click handler. A layout callback is
 * remembered the same way as in the animated variant and feeds every measured layout into
 * ReadMoreState, which then recomputes the collapsed text. The line limit follows the same rule:
 * it is unlimited when collapsing is allowed or the split is by characters, and otherwise it is
 * maxLines.
 */
package app.readmore

import androidx.compose.runtime.Composer
import L0.q_2
import app.nav.NavGraphScope
import app.text.AnnotatedText
import app.text.ComposeTextStyle
import app.text.TextLayout
import functions.ActionHandler
import functions.NavContentSlot
import ui.textinput.V_2

class ReadMoreCollapsedContent(
    private val textStyle: ComposeTextStyle,
    private val state: ReadMoreState,
    private val onToggle: ActionHandler<TextLayout>,
    private val softWrap: Boolean,
    private val allowCollapse: Boolean,
    private val collapseMode: SplitMode,
    private val maxLines: Int
) : NavContentSlot {
    override fun invoke(scope: NavGraphScope, text: AnnotatedText, composer: Composer, changed: Int) {
        val composerImpl = composer as q_2

        // Reuse the layout callback unless its inputs changed
        composerImpl.R(923588598)
        val layoutInputsChanged = composerImpl.f(state) or composerImpl.f(onToggle)
        var rememberedLayout = composerImpl.G()
        // The callback is rebuilt only when state or onToggle changed, or when nothing has been
        // stored yet (the L0.l.a marker).
        if (layoutInputsChanged || rememberedLayout === L0.l.a) {
            // Kind 1 is stored here, and both kinds run the same steps.
            rememberedLayout = ReadMoreLayoutCallback(state, onToggle, 1)
            composerImpl.b0(rememberedLayout)
        }
        @Suppress("UNCHECKED_CAST")
        val layoutCallback = rememberedLayout as ActionHandler<TextLayout>
        composerImpl.p(false)

        val effectiveMaxLines = if (allowCollapse || collapseMode == SplitMode.CHARACTERS) {
            Int.MAX_VALUE
        } else {
            maxLines
        }

        // The flags are derived from changed in the same way as in ReadMoreAnimatedContent: the
        // shifted bits are masked with 0xe and combined with 0x6030.
        V_2.a(
            text,
            Y0.l.b,
            textStyle,
            layoutCallback,
            2,
            softWrap,
            effectiveMaxLines,
            0,
            null,
            null,
            composerImpl,
            ((changed shr 3) and 0xe) or 0x6030,
            896
        )
    }
}
