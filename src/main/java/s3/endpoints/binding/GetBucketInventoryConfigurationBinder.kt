/*
 * Never fills the builder: it always throws the exception that ViewInflater.attributeFailure
 * builds from request.a and m_2.d.
 */
package s3.endpoints.binding

import T6.m_2
import aws.sdk.kotlin.services.s3.endpoints.S3EndpointParameters
import aws.smithy.kotlin.runtime.http.operation.ResolveEndpointRequest
import helpers.ViewInflater

fun bindGetBucketInventoryConfigurationEndpointContext(builder: S3EndpointParameters.Builder, request: ResolveEndpointRequest) {
    throw ViewInflater.attributeFailure(request.a, m_2.d)
}
