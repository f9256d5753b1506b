/*
 * Default execute hands the runnable to MainExecutorImpl's executor dispatcher.
 */
package app.threading;

public interface MainExecutor {

    default void execute(Runnable runnable) {

        ((MainExecutorImpl) this).executor.execute(runnable);
    }
}
