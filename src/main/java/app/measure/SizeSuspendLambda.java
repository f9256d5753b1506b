/*
 * Two-argument suspend function whose first argument is an S1.a_2. It keeps that argument's packed
 * long in label and completes without suspending, returning the negation of S1.a_2.k for that
 * value. Both create and invoke build a fresh instance, so no state is shared between calls.
 */
package app.measure;

import app.image.ResultChecker;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SizeSuspendLambda extends SuspendLambda implements Function2 {
    public long label;

    public SizeSuspendLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result holds a failure, so a failed resume never reaches the
        // check below.
        ResultChecker.throwOnFailure(obj);
        // Boxes the inverted result, so when S1.a_2.k is true for label the function returns
        // false.
        return Boolean.valueOf(!S1.a_2.k(this.label));
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SizeSuspendLambda sizeSuspendLambda = new SizeSuspendLambda(2, continuation);
        // Unwraps the packed long from the S1.a_2 argument, so the new instance works on a
        // primitive value.
        sizeSuspendLambda.label = ((S1.a_2) obj).a;
        return sizeSuspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long packed = ((S1.a_2) obj).a;
        SizeSuspendLambda sizeSuspendLambda = new SizeSuspendLambda(2, (Continuation) obj2);
        sizeSuspendLambda.label = packed;
        // Runs the body at once with Unit as the resume value instead of starting through a
        // dispatcher.
        return sizeSuspendLambda.invokeSuspend(Unit.INSTANCE);
    }
}
