// Stand-in for R8's U.w_2: a registered saveable entry; N() removes it from its registry.
package U

fun interface w_2 {
    fun N()
}
