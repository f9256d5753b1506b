/*
 * Adapts a Kotlin no-argument function to Runnable, so code that takes a Runnable can call it.
 */
package app.community.postdetail;

import kotlin.jvm.functions.Function0;

public final class ActionRunnable implements Runnable {
    public final int index;
    public final Function0 action;

    public ActionRunnable(Function0 action, int index) {
        this.index = index;
        this.action = action;
    }

    @Override
    public final void run() {
        // Each case, default included, calls invoke once and drops its result, so index never
        // changes what run does.
        switch (index) {
            case 0:
                action.invoke();
                break;
            case 1:
                action.invoke();
                break;
            case 2:
                action.invoke();
                break;
            default:
                action.invoke();
                break;
        }
    }
}
