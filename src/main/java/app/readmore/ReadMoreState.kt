/*
 * Holds a text and derives a shortened version of it from three measured layouts: the full text, a
 * prefix and a suffix. Callers assign those layouts and then call updateCollapsedText. The result
 * is held in collapsedTextState. The shortened text is empty whenever no cut applies or the
 * required layouts are still missing, except in character mode, where a fallback cut is used.
 */
package app.readmore

import L0.W_2
import L0.k0_2
import app.compose.runtime.ComposeRuntime
import app.log.Logger2
import app.text.AnnotatedText
import app.text.TextLayout
import java.util.regex.Pattern

class ReadMoreState(
    val originalText: AnnotatedText,
    val readMoreMaxLines: Int,
    val collapseCriterion: SplitMode,
    val maxChars: Int
) {
    var textLayout: TextLayout? = null
    var prefixLayout: TextLayout? = null
    var suffixLayout: TextLayout? = null

    val collapsedTextState: k0_2<AnnotatedText> =
        ComposeRuntime.O(AnnotatedText(""), W_2.f)

    var collapsedText: AnnotatedText
        get() = collapsedTextState.value
        set(value) {
            // Writing only when the value differs avoids redundant writes to collapsedTextState.
            if (value != collapsedText) {
                collapsedTextState.value = value
            }
        }

    init {
        // No layouts exist yet at construction. LINES mode therefore starts with empty text, and
        // CHARACTERS mode starts with the fallback cut if the text is longer than maxChars.
        updateCollapsedText()
    }

    fun updateCollapsedText() {
        // This value is both the threshold compared with actualTextLayout.b.f and the line
        // argument passed to d. For example, readMoreMaxLines 3 gives 2, and the value 0 gives -1.
        val maxLinesWithReserve = readMoreMaxLines - 1
        when (collapseCriterion) {
            SplitMode.LINES -> {
                val actualTextLayout = textLayout
                val prefix = prefixLayout
                val suffix = suffixLayout
                if (actualTextLayout != null && prefix != null && suffix != null &&
                    actualTextLayout.b.f > maxLinesWithReserve
                ) {
                    val prefixLen = prefix.d(0, false) - prefix.h(0)
                    val suffixLen = suffix.d(0, false) - suffix.h(0)
                    // The prefix and suffix lengths are subtracted and the result is clamped at
                    // zero. For example, d of 120, prefixLen 5 and suffixLen 10 give 105, while a
                    // negative result becomes 0.
                    val collapsedLength = Math.max(
                        0,
                        actualTextLayout.d(maxLinesWithReserve, false) - prefixLen - suffixLen
                    )
                    collapsedText = originalText.subSequence(0, collapsedLength)
                    collapsedText = AnnotatedText(collapsedText.text.replace("\n", " ", false))
                } else {
                    collapsedText = AnnotatedText("")
                }
            }
            SplitMode.CHARACTERS -> {
                val actualTextLayout = textLayout
                val prefix = prefixLayout
                val suffix = suffixLayout
                val trimmedOriginal = originalText.trim()
                // The text is trimmed and each run of CR or LF characters becomes a single space.
                // For example, "a\r\n\nb" becomes "a b".
                val processedText = AnnotatedText(
                    Pattern.compile("[\\r\\n]+")
                        .matcher(trimmedOriginal)
                        .replaceAll(" ")
                        .replace("\n", " ", false)
                )
                val charLimit = maxChars
                if (actualTextLayout != null && prefix != null && suffix != null &&
                    processedText.text.length > charLimit
                ) {
                    val prefixLen = prefix.d(0, false) - prefix.h(0)
                    val suffixLen = suffix.d(0, false) - suffix.h(0)
                    // The room left after the prefix and suffix is capped at the processed length.
                    // For example, maxChars 100, prefixLen 5 and suffixLen 10 give 85.
                    val collapsedLength = Math.min(
                        Math.max(0, charLimit - prefixLen - suffixLen),
                        processedText.text.length
                    )
                    collapsedText = processedText.subSequence(0, collapsedLength)
                    collapsedText = AnnotatedText(collapsedText.text.replace("\n", " ", false))
                } else if (processedText.text.length > charLimit) {
                    // Without all three layouts the cut stops 10 characters short of the limit, so
                    // 100 gives 90. A limit below 10 gives empty text.
                    collapsedText = processedText.subSequence(0, Math.max(0, charLimit - 10))
                } else {
                    collapsedText = AnnotatedText("")
                }
            }
        }
        // Logging happens only when Logger2.count() reports more than zero.
        if (Logger2.count() > 0) {
            collapsedText
            Logger2.log()
        }
    }

    override fun toString(): String =
        "ReadMoreState(originalText=$originalText, readMoreMaxLines=$readMoreMaxLines, collapsedText=$collapsedText)"
}
