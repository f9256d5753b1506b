// Stand-in for R8's nf.o_2 (kotlin's CollectionsKt): w0 is last().
package nf

object o_2 {
    @JvmStatic
    fun w0(list: List<*>): Any? = list.last()
}
