// Stand-in for R8's nf.m_2 (a merged static holder of kotlin.collections): M is listOf(vararg).
package nf

object m_2 {
    @JvmStatic
    fun <T> M(items: Array<out T>): List<T> = items.toList()
}
