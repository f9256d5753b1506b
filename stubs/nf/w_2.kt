// Stand-in for R8's nf.w_2, kotlin.collections.EmptyList: a is its instance.
package nf

object w_2 {
    @JvmField val a: List<Any?> = emptyList()
}
