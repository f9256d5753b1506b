// Stand-in for R8's G1.h_2 (ui-text's AnnotatedStringKt): c is its internal intersect, whether the ranges
// [lStart, lEnd) and [rStart, rEnd) overlap or one holds the other (an empty range at the other's start counts).
package G1

object h_2 {
    @JvmStatic
    fun c(lStart: Int, lEnd: Int, rStart: Int, rEnd: Int): Boolean =
        maxOf(lStart, rStart) < minOf(lEnd, rEnd) || holds(lStart, lEnd, rStart, rEnd) || holds(rStart, rEnd, lStart, lEnd)

    private fun holds(baseStart: Int, baseEnd: Int, start: Int, end: Int): Boolean =
        baseStart <= start && end <= baseEnd && (baseEnd != end || (start == end) == (baseStart == baseEnd))
}
