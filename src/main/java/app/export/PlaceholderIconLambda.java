/*
 * Composable body that draws an image from a painter resource, or skips its group when nothing
 * needs redrawing.
 */
package app.export;

import common.Painters;
import functions.TwoArgFunction;
import lang.NoValue;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public final class PlaceholderIconLambda implements TwoArgFunction {
    public static final PlaceholderIconLambda instance = new PlaceholderIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ComposerImpl composerImpl;
        // Skips only when the low two bits of the changed value equal 2 and the composer reports
        // it is skipping; in every other case the image is emitted again.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            com.bumptech.glide.d_2.c(Painters.painterResource(2131230923, 0, composer), null, null, null, null, 0.0F, null, composer, 48, 124);
        }
        return NoValue.INSTANCE;
    }
}
