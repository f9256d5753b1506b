/*
 * A no-op image transformation shared as one INSTANCE: transform returns the resource unchanged.
 */
package image;

import android.content.Context;

import java.security.MessageDigest;

import app.glide.Transformation2;

import app.resource.Resource;

public final class IdentityTransformation implements Transformation2 {

    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    @Override
    public final Resource transform(Context context, Resource resource, int width, int height) {
        return resource;
    }

}
