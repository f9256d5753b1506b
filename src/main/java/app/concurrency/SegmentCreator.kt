/*
 * Wraps kotlinx.coroutines' createSegment as a two-argument function object with one shared
 * instance; it builds a SemaphoreSegment from a segment id and a previous segment.
 */
package app.concurrency

import kotlinx.coroutines.sync.SemaphoreSegment
import kotlinx.coroutines.sync.SemaphoreKt
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SegmentCreator : FunctionReferenceImpl(2, SemaphoreKt::class.java, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1), Function2<Any?,Any?,Any?> {
    companion object {
        /**
         * A single shared instance, created once with the companion object.
         */
        val instance = SegmentCreator()
    }

    /**
     * p1 must be a Number, whose long value becomes the segment id, and p2 must be a
     * SemaphoreSegment or null; any other type throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any?  =
        SemaphoreSegment((p1 as Number).toLong(), p2 as SemaphoreSegment?, 0)
}
