// Stand-in for R8's nf.o_2 (kotlin.collections' CollectionsKt): p0 is firstOrNull.
package nf

object o_2 {
    @JvmStatic
    fun p0(list: List<*>): Any? = list.firstOrNull()

    /** last(): the top of a stack kept as a list. */
    @JvmStatic
    fun w0(list: List<*>): Any? = list.last()
}
