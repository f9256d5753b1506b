/*
 * Casts what g_2.o returns for request.a and m_2.d to o_2, then copies its a and b into the
 * builder's b and g.
 */
package s3.endpoints.binding

import T6.m_2
import aws.sdk.kotlin.services.s3.endpoints.S3EndpointParameters
import aws.smithy.kotlin.runtime.http.operation.ResolveEndpointRequest
import g6.g_2
import n6.o_2

fun bindCompleteMultipartUploadEndpointContext(builder: S3EndpointParameters.Builder, request: ResolveEndpointRequest) {
    val resolvedBucket = g_2.o(request.a, m_2.d) as o_2
    builder.b = resolvedBucket.a
    builder.g = resolvedBucket.b
}
