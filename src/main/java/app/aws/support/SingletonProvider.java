/*
 * Builds an object once through ProviderBase, caches it, and returns that cached object on later
 * provide calls. getInstance delegates only while nothing is cached yet.
 */
package app.aws.support;

import highlight.HighlightBinding;

import app.errors2.ProcessingException;

import definition.ProviderDefinition;

public final class SingletonProvider extends ProviderBase {

    public Object instance;

    public SingletonProvider(ProviderDefinition providerDefinition) {
        super(providerDefinition);
    }

    @Override
    public final Object getInstance(HighlightBinding requestContext) throws ProcessingException {
        var instance=this.instance;
        if (instance == null) {
            instance =  super.getInstance(requestContext);
        } else {
            if (instance == null) {
                throw new IllegalStateException("Single instance created couldn't return value");
            }
        }

        return instance;
    }

    @Override
    public final Object provide(HighlightBinding requestContext) throws ProcessingException {
        // The lock stops concurrent first calls from each building and storing an object.
        synchronized(this){
            var instance=this.instance;
            if (instance == null) {
                // With the field still null, getInstance delegates to ProviderBase, and its result
                // is stored.
                this.instance = this.getInstance(requestContext);
            }
        }

        var instance=this.instance;
        // If ProviderBase returned null, the field stays null and provide fails here.
        if (instance == null) {
           throw new IllegalStateException("Single instance created couldn't return value");
        }

        return instance;
    }
}
