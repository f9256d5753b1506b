// Stand-in for R8's X6.t_2, smithy-kotlin's SdkBufferedSink (wrapped): h writes the string's characters start until end as UTF-8.
@file:OptIn(aws.smithy.kotlin.runtime.InternalApi::class)
package X6

import aws.smithy.kotlin.runtime.io.SdkBufferedSink

class t_2(private val sink: SdkBufferedSink) {
    fun h(start: Int, end: Int, string: String) = sink.writeUtf8(string, start, end)
}
