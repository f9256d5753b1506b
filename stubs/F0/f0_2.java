// Stand-in for R8's F0.f0_2 (compose material's ContentAlphaKt): a is LocalContentAlpha.
package F0;

import androidx.compose.material.ContentAlphaKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class f0_2 {
    public static final ProvidableCompositionLocal<Float> a = ContentAlphaKt.getLocalContentAlpha();
}
