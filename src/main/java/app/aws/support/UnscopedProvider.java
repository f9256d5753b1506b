/*
 * Passes each request straight to ProviderBase.getInstance and keeps nothing between calls, so
 * each provide call gets whatever that method returns.
 */
package app.aws.support;

import highlight.HighlightBinding;

import app.errors2.ProcessingException;

import definition.ProviderDefinition;

public final class UnscopedProvider extends ProviderBase {

    public UnscopedProvider(ProviderDefinition providerDefinition) {
        super(providerDefinition);
    }

    @Override
    public final Object provide(HighlightBinding requestContext) throws ProcessingException {
        return this.getInstance(requestContext);
    }
}
