package common

import G1.g_2
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.readmore.DeferredAction
import app.readmore.ReadMoreAnimatedContent
import app.readmore.ReadMoreCollapsedContent
import app.readmore.ReadMoreLayoutSetter
import app.readmore.ReadMoreState
import app.readmore.SplitMode
import app.text.AnnotatedText
import app.text.TextLayout
import functions.ActionHandler
import functions.NavContentSlot
import y1.Y_2

/**
 * The read-more text. Collapsed, it shows ReadMoreState's cut text followed by the prefix and the read-more link;
 * expanded, the whole text followed by the read-less link; a text with no cut is shown as it is. The links are string
 * annotations ("read_more", "read_less") that AnnotationClickHandler acts on, as on the text's URL, EMAIL and PHONE
 * annotations. The prefix and the read-more link are laid out unplaced and unread: ReadMoreState takes their lengths
 * from those layouts. With clickableLinks false the text is drawn plain (ReadMoreCollapsedContent); with toggleOnClick
 * a click anywhere on it toggles it. The arguments follow app.support.ViewHelpers.TextInputField's call; no piece in
 * the tree reads reserved.
 */
@Composable
fun ExpandableText(
    text: AnnotatedText,
    expanded: Boolean,
    modifier: Modifier,
    onExpandedChange: ((Boolean) -> Unit)?,
    contentPadding: PaddingValues?,
    style: TextStyle,
    onTextLayout: ((TextLayout) -> Unit)?,
    softWrap: Boolean,
    readMoreText: String,
    readMoreMaxLines: Int,
    maxLines: Int,
    readMoreStyle: SpanStyle,
    readLessText: String,
    readLessStyle: SpanStyle,
    readMoreMaxChars: Int,
    collapseMode: SplitMode,
    reserved: Int,
    toggleOnClick: Boolean,
    onClick: (() -> Unit)?,
    clickableLinks: Boolean = true
) {
    val state = remember(text, readMoreMaxLines, collapseMode, readMoreMaxChars) {
        ReadMoreState(text, readMoreMaxLines, collapseMode, readMoreMaxChars)
    }
    val uriHandler = LocalUriHandler.current
    val linkHandler = remember(uriHandler) { Y_2(uriHandler) }
    val layoutListener: ActionHandler<TextLayout> = { layout -> onTextLayout?.invoke(layout) }
    val expandHandler = onExpandedChange?.let { change -> Bf.k_2 { change(it as Boolean) } }
    val collapsed = state.collapsedText
    val shown = when {
        collapsed.isEmpty() -> text
        expanded -> withLink(text.string, " ", "read_less", readLessText, readLessStyle)
        else -> withLink(collapsed.string, READ_MORE_PREFIX, "read_more", readMoreText, readMoreStyle)
    }
    val toggle = if (toggleOnClick && expandHandler != null) {
        Modifier.clickable { DeferredAction(if (clickableLinks) 0 else 1, expandHandler, expanded).invoke() }
    } else {
        Modifier
    }
    Box(modifier.then(toggle).padding(contentPadding ?: PaddingValues())) {
        val unplaced = Modifier.clearAndSetSemantics {}.layout { measurable, constraints ->
            measurable.measure(constraints)
            layout(0, 0) {}
        }
        BasicText(READ_MORE_PREFIX, unplaced, style, ReadMoreLayoutSetter(state, 0))
        BasicText(readMoreText, unplaced, style.merge(readMoreStyle), ReadMoreLayoutSetter(state, 1))
        val content: NavContentSlot = if (clickableLinks) {
            ReadMoreAnimatedContent(
                expanded, collapseMode, maxLines, style, softWrap, state, layoutListener, expandHandler, shown,
                Bf.a_2 { onClick?.invoke() }, linkHandler
            )
        } else {
            ReadMoreCollapsedContent(style, state, layoutListener, softWrap, expanded, collapseMode, maxLines)
        }
        AnimatedContent(targetState = shown, label = "ReadMore") { target -> content(this, target, currentComposer, 0) }
    }
}

private const val READ_MORE_PREFIX = "… "

private fun withLink(text: AnnotatedString, separator: String, tag: String, link: String, linkStyle: SpanStyle) =
    g_2(buildAnnotatedString {
        append(text)
        append(separator)
        pushStringAnnotation(tag, link)
        withStyle(linkStyle) { append(link) }
        pop()
    })
