// Stand-in for R8's D0.c_2 (an outlined piece of lowered remember code): d ends the open group (node or not), starts
// a replace group under key and returns its remembered value.
package D0;

import androidx.compose.runtime.Composer;

public final class c_2 {
    public static Object d(int key, Composer composer, boolean node) {
        if (node) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }
}
