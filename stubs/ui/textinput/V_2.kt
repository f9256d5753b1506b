// Stand-in for R8's V_2 (foundation's text composables, called lowered): a is BasicText and c ClickableText for an
// AnnotatedString (G1.g_2), overflow given as TextOverflow's int; a's mask leaves minLines, inlineContent and color
// at their defaults, as its one caller does.
package ui.textinput

import G1.g_2
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

object V_2 {
    private fun overflow(value: Int) = when (value) {
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        else -> TextOverflow.Clip
    }

    @JvmStatic
    fun a(
        text: g_2, modifier: Modifier, style: TextStyle, onTextLayout: ((TextLayoutResult) -> Unit)?, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Any?, color: Any?, composer: Composer,
        changed: Int, defaults: Int
    ) {
        val body: @Composable () -> Unit = {
            BasicText(text.string, modifier, style, onTextLayout, overflow(overflow), softWrap, maxLines)
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun c(
        text: g_2, modifier: Modifier, style: TextStyle, softWrap: Boolean, overflow: Int, maxLines: Int,
        onTextLayout: (TextLayoutResult) -> Unit, onClick: (Int) -> Unit, composer: Composer, changed: Int
    ) {
        val body: @Composable () -> Unit = {
            ClickableText(text.string, modifier, style, softWrap, overflow(overflow), maxLines, onTextLayout, onClick)
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
