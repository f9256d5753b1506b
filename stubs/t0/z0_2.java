// Stand-in for R8's t0.z0_2, foundation-layout's RowScopeInstance: a is the instance, b its Modifier.weight.
package t0;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

public final class z0_2 implements y0_2 {
    public static final z0_2 a = new z0_2();

    public Modifier b(Modifier modifier, float weight, boolean fill) {
        return RowScopeInstance.INSTANCE.weight(modifier, weight, fill);
    }
}
