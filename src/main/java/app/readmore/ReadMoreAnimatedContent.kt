/*
 * Renders an annotated text in a navigation content slot through V_2.c, with a layout callback and
 * a click handler. Both handlers are kept from earlier calls through the composer and rebuilt only
 * when one of their inputs is flagged as changed. The layout callback writes each measured layout
 * into the shared ReadMoreState and then calls onToggle. The click handler gets the collapse flag,
 * the state, the link handler and the text given to the constructor.
 */
package app.readmore

import androidx.compose.runtime.Composer
import L0.q_2
import app.links.LinkHandler
import app.nav.NavGraphScope
import app.text.AnnotatedText
import app.text.ComposeTextStyle
import app.text.TextLayout
import functions.ActionHandler
import functions.Callback0
import functions.NavContentSlot
import ui.textinput.V_2

class ReadMoreAnimatedContent(
    private val allowCollapse: Boolean,
    private val collapseMode: SplitMode,
    private val maxLines: Int,
    private val textStyle: ComposeTextStyle,
    private val softWrap: Boolean,
    private val state: ReadMoreState,
    private val onToggle: ActionHandler<TextLayout>,
    private val onLayout: Bf.k_2?,
    private val text: AnnotatedText,
    private val onClick: Callback0,
    private val linkHandler: LinkHandler
) : NavContentSlot {
    override fun invoke(
        scope: NavGraphScope,
        text: AnnotatedText,
        composer: Composer,
        changed: Int
    ) {
        // The line limit is lifted when collapsing is allowed or when the state splits by
        // characters. For example, with allowCollapse false, LINES mode and maxLines 3, the limit
        // is 3.
        val effectiveMaxLines = if (allowCollapse || collapseMode == SplitMode.CHARACTERS) {
            Int.MAX_VALUE
        } else {
            maxLines
        }
        val composerImpl = composer as q_2

        // Reuse the layout callback unless its inputs changed
        composerImpl.R(923511830)
        val layoutInputsChanged = composerImpl.f(state) or composerImpl.f(onToggle)
        var rememberedLayout = composerImpl.G()
        // A new callback is built when state or onToggle changed, or when the stored value is the
        // L0.l.a marker. Otherwise the stored instance is reused, so V_2.c sees the same callback
        // object.
        if (layoutInputsChanged || rememberedLayout === L0.l.a) {
            // Kind 0 selects the first branch of ReadMoreLayoutCallback, which behaves the same as
            // the other kind.
            rememberedLayout = ReadMoreLayoutCallback(state, onToggle, 0)
            composerImpl.b0(rememberedLayout)
        }
        @Suppress("UNCHECKED_CAST")
        val layoutCallback = rememberedLayout as ActionHandler<TextLayout>
        composerImpl.p(false)

        // Reuse the click handler unless its inputs changed
        composerImpl.R(923525297)
        val collapseChanged = composerImpl.g(allowCollapse)
        // Any change among these six inputs rebuilds the handler. The text checked here is the one
        // from the constructor, not the text parameter passed to invoke.
        val clickInputsChanged = composerImpl.f(state) or collapseChanged or composerImpl.f(onLayout) or
            composerImpl.f(this.text) or composerImpl.f(onClick) or composerImpl.h(linkHandler)
        var rememberedClick = composerImpl.G()
        if (clickInputsChanged || rememberedClick === L0.l.a) {
            rememberedClick = AnnotationClickHandler(allowCollapse, state, onLayout, this.text, onClick, linkHandler)
            composerImpl.b0(rememberedClick)
        }
        @Suppress("UNCHECKED_CAST")
        val click = rememberedClick as ActionHandler<Int>
        composerImpl.p(false)

        // Draws the parameter text. The flags argument keeps bits 1 to 3 of changed shifted right
        // by three and adds 0x6030. For example, changed 0x10 gives 2, and the result is 0x6032.
        V_2.c(
            text,
            Y0.l.b,
            textStyle,
            softWrap,
            2,
            effectiveMaxLines,
            layoutCallback,
            click,
            composerImpl,
            ((changed shr 3) and 0xe) or 0x6030
        )
    }
}
