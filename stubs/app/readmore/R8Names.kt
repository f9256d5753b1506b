// Stand-in for R8's member names that the read-more pieces call on the Compose runtime's composer (R, p: a replace
// group's start and end; f, g: changed; h: changedInstance; G, b0: the remembered value) and on ui-text's
// TextLayoutResult (b: multiParagraph, d: getLineEnd, h: getLineStart) and MultiParagraph (f: lineCount).
package app.readmore

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutResult

internal fun Composer.R(key: Int) = startReplaceGroup(key)

internal fun Composer.p(isNode: Boolean) = endReplaceGroup()

internal fun Composer.f(value: Any?): Boolean = changed(value)

internal fun Composer.g(value: Boolean): Boolean = changed(value)

internal fun Composer.h(value: Any?): Boolean = changedInstance(value)

internal fun Composer.G(): Any? = rememberedValue()

internal fun Composer.b0(value: Any?) = updateRememberedValue(value)

internal val TextLayoutResult.b: MultiParagraph get() = multiParagraph

internal val MultiParagraph.f: Int get() = lineCount

internal fun TextLayoutResult.d(lineIndex: Int, visibleEnd: Boolean): Int = getLineEnd(lineIndex, visibleEnd)

internal fun TextLayoutResult.h(lineIndex: Int): Int = getLineStart(lineIndex)
