/*
 * Wraps another Resource and lets recycling wait while it is locked. Recycling a locked wrapper
 * only records the request, and unlock then performs it. Freed wrappers go back to a shared
 * thread-safe pool that holds up to 20.
 */
package app.resource;

import androidx.core.util.Pools;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;
import endpoint.EndpointResolver;

public final class LockedResource implements Resource, FactoryPools.Poolable {
    public static final Pools.Pool POOL =
            FactoryPools.threadSafe(20, new EndpointResolver(16));
    public boolean locked;
    public boolean pendingRecycle;
    public Resource resource;
    public final StateVerifier verifier = new StateVerifier();

    @Override
    public final int getSize() {
        return this.resource.getSize();
    }

    /**
     * Both methods are synchronized, so the locked and pendingRecycle checks cannot interleave
     * with a concurrent recycle.
     */
    public final synchronized void unlock() {
        this.verifier.throwIfRecycled();
        if (!this.locked) {
            throw new IllegalStateException("Already unlocked");
        }
        this.locked = false;
        if (this.pendingRecycle) {
            recycle();
        }
    }

    @Override
    public final synchronized void recycle() {
        this.verifier.throwIfRecycled();
        // Recorded first, so a later unlock knows a recycle was requested.
        this.pendingRecycle = true;
        if (!this.locked) {
            this.resource.recycle();
            // Cleared before release so a pooled wrapper keeps no reference to the recycled
            // resource.
            this.resource = null;
            POOL.release(this);
        }
    }

    @Override
    public final StateVerifier getVerifier() {
        return this.verifier;
    }

    @Override
    public final Class getResourceClass() {
        return this.resource.getResourceClass();
    }

    @Override
    public final Object get() {
        return this.resource.get();
    }
}
