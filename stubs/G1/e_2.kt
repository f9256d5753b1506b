// Stand-in for R8's G1.e_2, androidx.compose.ui.text.AnnotatedString.Range: a is the item, b the start, c the end, d the tag.
package G1

class e_2(@JvmField val a: Any?, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: String)
