/*
 * Base for engines that own a coroutine context named "http-client-engine-<name>-context". The
 * context is built once in the constructor and returned by getCoroutineContext. close atomically
 * flips field b from 0 to 1, so only the first call acts and later calls return at once.
 * Subclasses may override onClose, which does nothing here.
 */
package app.http;

import Ug.B_2;
import Ug.F_2;
import Ug.l0_2;
import Ug.v0_2;
import Ug.z_2;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class BaseEngine implements HttpEngine {
    public static final AtomicIntegerFieldUpdater closedUpdater = AtomicIntegerFieldUpdater.newUpdater(BaseEngine.class, "b");
    public final rf.j_2 coroutineContext;
    // Closed flag; closedUpdater looks this field up by name
    public volatile int b;

    public BaseEngine(String engineName) {
        this.coroutineContext = Df.a_2.C(F_2.f(), new B_2(Z2.f_2.n("http-client-engine-", engineName, "-context")));
        this.b = 0;
    }

    public void onClose() {
    }

    // Runs only once: completes the context's job and registers the shutdown handler on it
    @Override
    public final void close() {
        // Concurrent callers race on compareAndSet; one wins and the rest skip the whole body.
        if (closedUpdater.compareAndSet(this, 0, 1)) {
            z_2 jobKey = z_2.b;
            rf.h_2 element = this.coroutineContext.get(jobKey);
            Ug.u_2 job = null;
            if (element instanceof Ug.u_2) {
                job = (Ug.u_2) element;
            }
            // With no job in the context, nothing is completed and no handler is registered, yet b
            // stays 1.
            if (job == null) {
                return;
            }
            ((l0_2) job).Z();
            Ab.j_2 handler = new Ab.j_2(this, 9);
            ((v0_2) job).invokeOnCompletion(handler);
        }
    }

    @Override
    public final rf.j_2 getCoroutineContext() {
        return this.coroutineContext;
    }
}
