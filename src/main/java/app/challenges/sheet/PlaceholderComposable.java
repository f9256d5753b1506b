/*
 * Draws a single indicator in a color resolved from resources, as a stateless composable body
 * shared through the INSTANCE singleton.
 */
package app.challenges.sheet;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.indicator.Indicator;

import common.ColorUtils;

import kotlin.Unit;

public final class PlaceholderComposable implements Function2 {
    public static final PlaceholderComposable INSTANCE = new PlaceholderComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = ((Number) obj2).intValue();
        // Skip the body when nothing changed and the composer allows skipping.
        if ((flags & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            // Only the color is supplied; the indicator's other parameters are passed as null or
            // 0.0F.
            Indicator.INSTANCE.render(null, 0.0F, 0.0F, null, ColorUtils.resolveColor(composer, 2131099686), composer, 196608, 15);
        } else {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
