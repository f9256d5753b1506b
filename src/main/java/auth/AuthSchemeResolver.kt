/*
 * Maps auth scheme IDs to configured schemes and picks per-operation auth options. resolveScheme
 * returns the SigV4 scheme from the configuration or a no-auth fallback, and resolveOptions looks
 * up options by the operation name stored in the request attributes.
 */
package auth

import app.auth.model.AuthSchemeId
import app.auth.scheme.AuthScheme
import app.auth.scheme.OptionsResolver
import app.bundle.BundleBuilder
import app.config.AuthConfig
import app.policy.FallbackPolicyResolver
import app.request.OptionsContext
import app.request.RequestContext
import app.request.SchemeResolver
import ui.PostsAdapter

class AuthSchemeResolver(
    config: AuthConfig,
    kind: Int
) : SchemeResolver, OptionsResolver {

    private val config: AuthConfig

    init {
        // Both kinds keep the same configuration.
        when (kind) {
            1 -> this.config = config
            else -> this.config = config
        }
    }

    override fun resolveScheme(schemeId: String): AuthScheme {
        // Any ID other than these two throws IllegalStateException via error().
        return when (schemeId) {
            "aws.auth#sigv4" -> config.sigV4
            "smithy.api#noAuth" -> FallbackPolicyResolver
            else -> error("auth scheme " + AuthSchemeId.format(schemeId) + " not configured for client")
        }
    }

    override fun resolveOptions(context: RequestContext, optionsContext: OptionsContext): List<*> {
        val operationName = BundleBuilder.get<Any?>(context.attributes, PostsAdapter.schemeKey) as String
        val body = config.body
        // An operation without its own entry in overrides gets the default options list.
        return body.overrides[operationName] ?: body.default
    }
}
