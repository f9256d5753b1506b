// Stand-in for R8's g5.e_2 (a merged static holder): u is kotlin.ResultKt.throwOnFailure.
package g5;

public final class e_2 {
    public static void u(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** foundation's Modifier.verticalScroll(state). */
    public static androidx.compose.ui.Modifier w(androidx.compose.ui.Modifier modifier, androidx.compose.foundation.ScrollState state) {
        return androidx.compose.foundation.ScrollKt.verticalScroll(modifier, state, true, null, false);
    }

    /** rememberScrollState(). */
    public static androidx.compose.foundation.ScrollState t(androidx.compose.runtime.Composer composer) {
        return androidx.compose.foundation.ScrollKt.rememberScrollState(0, composer, 0, 1);
    }
}
