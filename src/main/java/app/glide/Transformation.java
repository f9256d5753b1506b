/*
 * A cache Key that turns one Resource into another for a target size.
 */
package app.glide;

import android.content.Context;

import app.resource.Resource;

public interface Transformation extends Key {
    Resource transform(Context context, Resource resource, int width, int height);
}
