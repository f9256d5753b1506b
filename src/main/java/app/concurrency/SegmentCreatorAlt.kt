/*
 * Has the same createSegment function object as SegmentCreator, but this class is public, so code
 * outside the module can use its shared instance.
 */
package app.concurrency

import kotlinx.coroutines.sync.SemaphoreSegment
import kotlinx.coroutines.sync.SemaphoreKt
import kotlin.jvm.internal.FunctionReferenceImpl

class SegmentCreatorAlt : FunctionReferenceImpl(2, SemaphoreKt::class.java, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1), Function2<Any?,Any?,Any?> {
    companion object {
        val instance = SegmentCreatorAlt()
    }

    /**
     * Converts p1 to a long id and casts p2 to SemaphoreSegment or null, throwing
     * ClassCastException on any other type.
     */
    override fun invoke(p1: Any?, p2: Any?): Any?  =
        SemaphoreSegment((p1 as Number).toLong(), p2 as SemaphoreSegment?, 0)
}
