/*
 * Contract for turning one Resource into another using the given Options.
 */
package app.transform;

import app.glide.Options;

import app.resource.Resource;

public interface Transformer {
    Resource apply(Resource input, Options options);
}
