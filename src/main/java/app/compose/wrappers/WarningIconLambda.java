/*
 * A two-mode Function2 that draws an icon when called with a composer and flags. Mode 0 draws a
 * filled warning triangle only when active is true; the triangle is built once as an ImageVector
 * and cached in ColorUtils.warningIcon. Any other mode always draws one of two painter resources
 * chosen by active, tinted gray. Both modes first let a skipping composer jump past the group.
 */
package app.compose.wrappers;

import app.compose.graphics.ColorPalette;
import app.compose.graphics.SolidColor;
import app.compose.resources.ColorUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.compose.vector.ClosePath;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.compose.vector.ImageVectorBuilder;
import app.compose.vector.PathFillType;
import app.compose.vector.VerticalLineNode;

import app.di.PainterResources;

import app.transform.PathBuilder;

import kotlin.jvm.functions.Function2;

import ui.sheet.IconKt;

import java.util.ArrayList;

import kotlin.Unit;

public final class WarningIconLambda implements Function2 {
    public final int mode;
    public final boolean active;

    public WarningIconLambda(boolean active, int mode) {
        this.mode = mode;
        this.active = active;
    }

    @Override
    public final Object invoke(Object obj, Object flags) {
        Unit unit = Unit.INSTANCE;
        boolean active = this.active;
        // Only mode 0 has its own case; 1 and every other value take the default branch.
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                // This holds when the low two bits are binary 10, as with flags 2 or 6 but not 3.
                // Only then may a skipping composer skip to the group end and draw nothing.
                if ((((Number) flags).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // When active is false, mode 0 emits nothing but still returns Unit.
                if (active) {
                    // the warning icon is built once and cached
                    ImageVector imageVector = ColorUtils.warningIcon;
                    // Null until the first active draw; later calls reuse the stored vector, so
                    // changes to this path only take effect while it is still unset.
                    if (imageVector == null) {
                        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Filled.Warning",
                                24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = PathFillType.NonZero;
                        SolidColor solidColor = new SolidColor(ColorPalette.Black);
                        PathBuilder pathBuilder = new PathBuilder(9, false);
                        // The outer triangle runs from (1,21) right by 22 to (23,21), up to the
                        // apex (12,2) and back to the start, on a 24 by 24 viewport.
                        pathBuilder.moveTo(1.0f, 21.0f);
                        pathBuilder.horizontalLineToRelative(22.0f);
                        pathBuilder.lineTo(12.0f, 2.0f);
                        pathBuilder.lineTo(1.0f, 21.0f);
                        ArrayList arrayList = pathBuilder.nodes;
                        ClosePath close = ClosePath.Close;
                        arrayList.add(close);
                        // The 2 by 2 square at y 16 to 18 and the 2 by 4 bar above it at y 10 to
                        // 14 are traced in the opposite direction to the triangle, so under the
                        // NonZero rule they are cut out of the fill.
                        pathBuilder.moveTo(13.0f, 18.0f);
                        pathBuilder.horizontalLineToRelative(-2.0f);
                        arrayList.add(new VerticalLineNode(-2.0f));
                        pathBuilder.horizontalLineToRelative(2.0f);
                        arrayList.add(new VerticalLineNode(2.0f));
                        arrayList.add(close);
                        pathBuilder.moveTo(13.0f, 14.0f);
                        pathBuilder.horizontalLineToRelative(-2.0f);
                        arrayList.add(new VerticalLineNode(-4.0f));
                        pathBuilder.horizontalLineToRelative(2.0f);
                        arrayList.add(new VerticalLineNode(4.0f));
                        arrayList.add(close);
                        ImageVectorBuilder.addPath(imageVectorBuilder, arrayList, solidColor);
                        imageVector = imageVectorBuilder.build();
                        // Stored before drawing, so the next invoke skips the build.
                        ColorUtils.warningIcon = imageVector;
                    }
                    IconKt.Icon(imageVector, null, null,
                            ColorUtils.colorResource(composer, 2131100124), composer, 48, 4);
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) flags).intValue() & 3) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return unit;
                    }
                }
                // active picks between two drawable resource ids; unlike mode 0, this branch draws
                // in both states.
                IconKt.Icon(PainterResources.painterResource(active ? 2131231563
                        : 2131231569, 0, composer2), null, null,
                        ColorPalette.Gray, composer2, 3120, 4);
                return unit;
        }
    }
}
