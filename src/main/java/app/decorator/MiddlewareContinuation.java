/*
 * Holds the resume state for a suspended call to MiddlewareHandler.run: a label, the last resumed
 * value and a collector slot. When resumed, it re-enters run, passing itself.
 */
package app.decorator;

import core.MiddlewareHandler;

import handling.Handler2;

import async.BaseContinuation;

public final class MiddlewareContinuation extends BaseContinuation {
    public int label;
    public Object result;
    public Handler2 flowCollector;
    public final MiddlewareHandler handler;

    public MiddlewareContinuation(MiddlewareHandler handler, BaseContinuation continuation) {
        super(continuation);
        this.handler = handler;
    }

    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets label's sign bit before re-entering run with null for the first two arguments.
        label |= Integer.MIN_VALUE;
        return handler.run(null, null, this);
    }
}
