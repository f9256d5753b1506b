// Stand-in for R8's tf.i_2, kotlin.coroutines.jvm.internal.SuspendLambda: the base of the app's lowered coroutine lambdas.
package tf;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class i_2 extends SuspendLambda implements rf.e_2 {
    public i_2(int arity, rf.e_2 completion) {
        super(arity, completion);
    }

    /** The lambda's own create, typed with R8's continuation name. */
    public abstract rf.e_2 create(Object value, rf.e_2 completion);

    /** What the coroutine machinery calls when the lambda is launched: hands on to the typed create. */
    @Override
    @SuppressWarnings("unchecked")
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        rf.e_2 typed = completion instanceof rf.e_2 ? (rf.e_2) completion : new Completion((Continuation<Object>) completion);
        return (Continuation<Unit>) (Continuation<?>) create(value, typed);
    }

    private static final class Completion implements rf.e_2 {
        private final Continuation<Object> completion;

        Completion(Continuation<Object> completion) {
            this.completion = completion;
        }

        @Override
        public CoroutineContext getContext() {
            return completion.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            completion.resumeWith(result);
        }
    }
}
