// Stand-in for R8's G1.g_2, androidx.compose.ui.text.AnnotatedString (wrapped): a is its text, d its string
// annotations as G1.e_2 ranges (null when it has none); cuts and comparisons hand on to the AnnotatedString.
package G1

import androidx.compose.ui.text.AnnotatedString

class g_2(val string: AnnotatedString) : CharSequence {
    constructor(text: String) : this(AnnotatedString(text))

    @JvmField val a: String = string.text

    @JvmField val d: List<e_2>? = string.getStringAnnotations(0, string.length)
        .map { e_2(it.item, it.start, it.end, it.tag) }.ifEmpty { null }

    val text: String get() = a

    override val length: Int get() = a.length

    override fun get(index: Int): Char = a[index]

    override fun subSequence(startIndex: Int, endIndex: Int): g_2 = g_2(string.subSequence(startIndex, endIndex))

    override fun equals(other: Any?): Boolean = other is g_2 && other.string == string

    override fun hashCode(): Int = string.hashCode()

    override fun toString(): String = a
}
