/*
 * Adapts a Callback3 to MiddlewareFunction, forwarding each invoke unchanged and basing equality,
 * hashing and text on the wrapped callback.
 */
package app.decorator;

import textutil.ChallengeUtils;

import handling.Handler2;

import functions.Callback3;

import async.BaseContinuation;

public final class MiddlewareLambda implements MiddlewareFunction {
    /**
     * Typed Object, but the constructor only ever sets it from a Callback3, so the cast in invoke
     * holds.
     */
    public final Object fn;

    public MiddlewareLambda(Callback3 function) {
        fn = function;
    }

    public final Object invoke(Object obj, Handler2 flowCollector, BaseContinuation baseContinuation) {
        return ((Callback3) fn).invoke(obj, flowCollector, baseContinuation);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MiddlewareLambda)) {
            return false;
        }
        MiddlewareLambda that = (MiddlewareLambda) obj;

        // Two wrappers are equal exactly when their callbacks are equal, which keeps equals
        // consistent with hashCode.
        if (!fn.equals(that.fn)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.fn.hashCode();
    }

    public final String toString() {
        return ChallengeUtils.appendValue(new StringBuilder("MiddlewareLambda(fn="), this.fn, ')');
    }
}
