// Stand-in for R8's rf.e_2, kotlin.coroutines.Continuation.
package rf;

public interface e_2 extends kotlin.coroutines.Continuation<Object> {
}
