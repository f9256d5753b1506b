// Stand-in for R8's merged holder nf.G_2, for the members the read-more pieces call: b and d are the lowered entries of the app's
// read-more text (common.ExpandableText; b draws its link-aware form, d its plain form, which toggles as a whole), their
// arguments in the order TextFieldLambda keeps them; r is the URI a link annotation opens, by its tag.
package nf

import G1.E_2
import G1.M_2
import G1.g_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.readmore.SplitMode
import common.ExpandableText
import t0.r0_2

/**
 * Turns a link's tag into the URI it opens (EMAIL gets mailto:, PHONE gets tel:, any other tag
 * gives the value itself) and sends b and d, which differ only in whether links are clickable,
 * through draw to one ExpandableText call. That call ignores changed and changed1 and always
 * passes 0, whereas a Compose composable reads those bits to skip unchanged arguments.
 */
object G_2 {
    @JvmStatic
    fun r(value: String, tag: String): String = when (tag) {
        "EMAIL" -> "mailto:$value"
        "PHONE" -> "tel:$value"
        else -> value
    }

    @JvmStatic
    fun b(
        text: g_2, expanded: Boolean, modifier: Modifier, onExpandedChange: Bf.k_2?, contentPadding: r0_2?, style: M_2,
        onTextLayout: Bf.k_2?, softWrap: Boolean, readMoreText: String, readMoreMaxLines: Int, maxLines: Int,
        readMoreStyle: E_2, readLessText: String, readLessStyle: E_2, readMoreMaxChars: Int, collapseMode: SplitMode,
        reserved: Int, toggleOnClick: Boolean, onClick: Bf.a_2?, composer: Composer, changed: Int, changed1: Int
    ) = draw(true, text, expanded, modifier, onExpandedChange, contentPadding, style, onTextLayout, softWrap,
        readMoreText, readMoreMaxLines, maxLines, readMoreStyle, readLessText, readLessStyle, readMoreMaxChars,
        collapseMode, reserved, toggleOnClick, onClick, composer)

    @JvmStatic
    fun d(
        text: g_2, expanded: Boolean, modifier: Modifier, onExpandedChange: Bf.k_2?, contentPadding: r0_2?, style: M_2,
        onTextLayout: Bf.k_2?, softWrap: Boolean, readMoreText: String, readMoreMaxLines: Int, maxLines: Int,
        readMoreStyle: E_2, readLessText: String, readLessStyle: E_2, readMoreMaxChars: Int, collapseMode: SplitMode,
        reserved: Int, toggleOnClick: Boolean, onClick: Bf.a_2?, composer: Composer, changed: Int, changed1: Int
    ) = draw(false, text, expanded, modifier, onExpandedChange, contentPadding, style, onTextLayout, softWrap,
        readMoreText, readMoreMaxLines, maxLines, readMoreStyle, readLessText, readLessStyle, readMoreMaxChars,
        collapseMode, reserved, toggleOnClick, onClick, composer)

    private fun draw(
        clickableLinks: Boolean, text: g_2, expanded: Boolean, modifier: Modifier, onExpandedChange: Bf.k_2?,
        contentPadding: r0_2?, style: M_2, onTextLayout: Bf.k_2?, softWrap: Boolean, readMoreText: String,
        readMoreMaxLines: Int, maxLines: Int, readMoreStyle: E_2, readLessText: String, readLessStyle: E_2,
        readMoreMaxChars: Int, collapseMode: SplitMode, reserved: Int, toggleOnClick: Boolean, onClick: Bf.a_2?,
        composer: Composer
    ) {
        val body: @Composable () -> Unit = {
            ExpandableText(
                text, expanded, modifier, onExpandedChange?.let { change -> { value: Boolean -> change(value) } },
                contentPadding?.values(), style.style, onTextLayout?.let { layout -> { value -> layout(value) } }, softWrap,
                readMoreText, readMoreMaxLines, maxLines, readMoreStyle.style, readLessText, readLessStyle.style,
                readMoreMaxChars, collapseMode, reserved, toggleOnClick, onClick?.let { click -> { click() } }, clickableLinks
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
