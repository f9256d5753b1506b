// Stand-in for R8's g5.e_2 (a merged static holder): u is kotlin.ResultKt.throwOnFailure.
package g5;

public final class e_2 {
    public static void u(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
