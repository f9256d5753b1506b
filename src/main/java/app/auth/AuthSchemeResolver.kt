package app.auth

import A6.q_2

import K6.d_2

import T6.a_2
import T6.c_2
import T6.z_2

import W6.g_2

import b6.b_2

/**
 * Picks the identity provider for an auth scheme id and the auth options of an operation.
 */
class AuthSchemeResolver(
    private val config: b_2
) : c_2, g_2 {

    /**
     * Only the sigv4 and noAuth ids map to a provider; any other id throws IllegalStateException
     * instead of returning a fallback.
     */
    override fun f(schemeId: String): W6.c_2 {
        return when (schemeId) {
            "aws.auth#sigv4" -> config.f
            "smithy.api#noAuth" -> 
                d_2.a
            else -> 
                throw IllegalStateException(
                    "auth scheme ${s6.b_2.a(schemeId)} not configured for client"
                )
        }
    }

    override fun h(context: z_2, input: a_2): List<*>? {
        // Throws if the operation attribute is absent or not a String.
        val operationScheme = g6.g_2.o(context.a, q_2.a) as String
        
        // Options of this operation, falling back to the defaults
        val options = config.p0
        return ((options.a_3 as Map<*, *>)[operationScheme] ?: options.b) as List<*>?
    }
}
