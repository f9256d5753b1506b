/*
 * Holds the context, scheduler and logger used for delayed work, plus a pendingWork map that
 * starts empty. The tag is computed once, at class load.
 */
package delay.tracker;

import scheduling.WorkScheduler;

import loading.Log;
import loading.Logger;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final String TAG;
    public final TrackerContext context;
    public final WorkScheduler scheduler;
    public final Logger logger;
    /**
     * A plain HashMap, so it is not synchronized.
     */
    public final HashMap pendingWork;

    static {
        TAG = Log.tagOf("DelayedWorkTracker");
    }

    public DelayedWorkTracker(TrackerContext context, WorkScheduler scheduler, Logger logger) {
        this.context = context;
        this.scheduler = scheduler;
        this.logger = logger;
        this.pendingWork = new HashMap();
    }
}
