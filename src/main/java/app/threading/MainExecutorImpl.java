/*
 * Bundles a main-thread Handler, a wrapper around the given ExecutorService, a RunnableTask bound
 * to this object, and a coroutine dispatcher built from that wrapper. As a result, execute and
 * coroutines both run through the same wrapper.
 */
package app.threading;

import app.executor.ExecutorDispatcher;
import app.task.RunnableTask;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class MainExecutorImpl implements MainExecutor {
    public final Handler mainHandler;
    public final ExecutorDispatcher executor;
    public final RunnableTask taskRunner;
    public final CoroutineDispatcher dispatcher;

    public MainExecutorImpl(ExecutorService executor) {

        mainHandler = new Handler(Looper.getMainLooper());
        taskRunner = new RunnableTask(this, 1);

        this.executor = new ExecutorDispatcher(executor);
        // The coroutine dispatcher is created after the wrapper is assigned, because it is built
        // from that wrapper.
        dispatcher = ExecutorsKt.from(this.executor);
    }
}
