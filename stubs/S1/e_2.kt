// Stand-in for R8's S1.e_2, androidx.compose.ui.unit.Dp boxed: a is its value in dp; the static a is Dp equality.
package S1

data class e_2(@JvmField val a: Float) {
    companion object {
        @JvmStatic
        fun a(first: Float, second: Float): Boolean = first == second
    }
}
