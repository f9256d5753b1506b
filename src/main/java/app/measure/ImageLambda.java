/*
 * Restart callback for ResultChecker.ImageContent. It captures every argument of one call, and
 * each invoke repeats that call with the same values and the composer it is given.
 */
package app.measure;

import app.image.ResultChecker;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageLambda implements Function2 {
    public final Y0.o_2 modifier;
    public final ImageState state;
    public final String contentDescription;
    public final Y0.c_2 alignment;
    public final v1.j_2 contentScale;
    public final float alpha;
    public final f1.v_2 colorFilter;
    public final boolean clipToBounds;
    /**
     * Change flags from the original call. They are reused on every restart.
     */
    public final int changed;

    public ImageLambda(Y0.o_2 modifier, ImageState state, String contentDescription, Y0.c_2 alignment, v1.j_2 contentScale, float alpha, f1.v_2 colorFilter, boolean clipToBounds, int changed) {
        this.modifier = modifier;
        this.state = state;
        this.contentDescription = contentDescription;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
        this.clipToBounds = clipToBounds;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        L0.m_2 composer = (L0.m_2) obj;
        ((Integer) obj2).intValue();
        // ORs in bit 1 before converting through L0.d_2.a0, so stored flags of 4 go in as 5 and
        // stored flags of 5 stay 5.
        int changedFlags = L0.d_2.a0(this.changed | 1);
        ResultChecker.ImageContent(this.modifier, this.state, this.contentDescription, this.alignment, this.contentScale, this.alpha, this.colorFilter, this.clipToBounds, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
