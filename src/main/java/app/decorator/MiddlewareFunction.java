/*
 * One method taking a value, a collector and a continuation, and returning Object.
 */
package app.decorator;

import handling.Handler2;

import async.BaseContinuation;

public interface MiddlewareFunction {
    Object invoke(Object obj, Handler2 flowCollector, BaseContinuation baseContinuation);
}
