// Stand-in for R8's t7.g_2, smithy-kotlin's PercentEncoding: k is its FormUrl encoding, a is encode.
@file:OptIn(aws.smithy.kotlin.runtime.InternalApi::class)
package t7

import aws.smithy.kotlin.runtime.text.encoding.Encoding
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class g_2(private val encoding: Encoding) {
    fun a(decoded: String): String = encoding.encode(decoded)

    companion object {
        @JvmField val k = g_2(PercentEncoding.FormUrl)
    }
}
