/*
 * Chains several Transformations into one: transform passes each output into the next in list
 * order and recycles intermediate resources. The digest, equals and hashCode are all derived from
 * the ordered list, so the same transformations in a different order count as a different key.
 */
package app.glide;

import android.content.Context;

import app.resource.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class MultiTransformation implements Transformation {
    public final List transformations;

    public MultiTransformation(Transformation... transformations) {
        // An empty chain is rejected up front; with zero entries, transform would simply return
        // its input.
        if (transformations.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        this.transformations = Arrays.asList(transformations);
    }

    @Override // app.glide.Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        Iterator it = this.transformations.iterator();
        while (it.hasNext()) {
            ((Transformation) it.next()).updateDiskCacheKey(messageDigest);
        }
    }

    @Override // app.glide.Transformation
    public final Resource transform(Context context, Resource resource, int width, int height) {
        Iterator it = this.transformations.iterator();
        Resource current = resource;
        while (it.hasNext()) {
            // Trace with A then B: A turns R into R1, and R is kept because it is the input. B
            // then turns R1 into R2, and R1 is recycled because it is neither R nor R2.
            Resource transformed = ((Transformation) it.next()).transform(context, current, width, height);
            // Recycle intermediate results that are neither the input nor the new output
            if (current != null && !current.equals(resource) && !current.equals(transformed)) {
                current.recycle();
            }
            current = transformed;
        }
        return current;
    }

    @Override // app.glide.Key
    public final boolean equals(Object obj) {
        if (obj instanceof MultiTransformation) {
            return this.transformations.equals(((MultiTransformation) obj).transformations);
        }
        return false;
    }

    @Override // app.glide.Key
    public final int hashCode() {
        return this.transformations.hashCode();
    }
}
