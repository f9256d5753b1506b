// Stand-in for R8's sf.a_2, kotlin.coroutines.intrinsics.CoroutineSingletons.
package sf;

public enum a_2 {
    COROUTINE_SUSPENDED
}
