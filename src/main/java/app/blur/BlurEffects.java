/*
 * Supplies a blur RenderEffect with radius 25 on both axes, usable only on API 31 and later.
 */
package app.blur;

import android.graphics.RenderEffect;
import android.graphics.Shader;

public abstract class BlurEffects {
    public static void warmUp() {
    }

    public static RenderEffect createBlurEffect(Shader.TileMode tileMode) {
        return RenderEffect.createBlurEffect(25.0f, 25.0f, tileMode);
    }
}
