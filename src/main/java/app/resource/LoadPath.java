/*
 * Tries an ordered list of ResourceFetcher decode paths for one combination of data, resource and
 * transcode class, and returns the first non-null Resource. LoadExceptions from individual paths
 * are gathered in a list borrowed from a pool. If no path yields a result, a LoadException
 * carrying the description and all gathered causes is thrown.
 */
package app.resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.core.util.Pools;
import app.glide.Options;
import com.bumptech.glide.load.data.DataRewinder;
import decode.DecodeCallback;

public final class LoadPath {
    public final String description;
    public final List paths;
    public final Pools.Pool pool;

    public LoadPath(
            Class dataClass, Class resourceClass, Class transcodeClass,
            List list, Pools.Pool pool) {
        this.pool = pool;
        // An empty path list is rejected at construction, because load would then always fail with
        // no cause to report.
        if (list.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        }
        this.paths = list;
        this.description =
                "Failed LoadPath{"
                        + dataClass.getSimpleName()
                        + "->"
                        + resourceClass.getSimpleName()
                        + "->"
                        + transcodeClass.getSimpleName()
                        + "}";
    }

    public final Resource load(
            int width, int height, DataRewinder rewinder, DecodeCallback callback, Options options)
            throws LoadException {
        Pools.Pool pool = this.pool;
        List<Throwable> throwables = (List) pool.acquire();
        try {
            List paths = this.paths;
            int size = paths.size();
            Resource result = null;
            for (int i = 0; i < size; i++) {
                ResourceFetcher path = (ResourceFetcher) paths.get(i);
                try {
                    result = path.fetch(width, height, rewinder, callback, options);
                } catch (LoadException e) {
                    throwables.add(e);
                }
                // A path may return null without throwing; that moves on to the next path without
                // recording a failure.
                if (result != null) {
                    break;
                }
            }
            if (result != null) {
                return result;
            }
            // The causes are copied because the borrowed list goes back to the pool in the finally
            // block.
            ArrayList exceptionList = new ArrayList<>(throwables);
            String message = this.description;
            throw new LoadException(message, exceptionList);
        } finally {
            pool.release(throwables);
        }
    }

    @Override
    public final String toString() {
        return "LoadPath{" + "decodePaths=" + Arrays.toString(this.paths.toArray()) + '}';
    }
}
