// Stand-in for R8's Rg.n_2 (kotlin's StringsKt): s0 is isBlank().
package Rg

object n_2 {
    @JvmStatic
    fun s0(text: CharSequence): Boolean = text.isBlank()
}
