/*
 * Restart callback for ResultChecker.AsyncImage. It captures the model, the loading and error
 * callbacks, the layout and drawing options, and two flag words. Each invoke repeats the call with
 * the composer it is given, so a restarted composition sees exactly the arguments of the first
 * call.
 */
package app.measure;

import app.cache.CacheKey;

import app.image.ResultChecker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PainterLambda implements Function2 {
    public final CacheKey model;
    public final String contentDescription;
    public final Y0.o_2 modifier;
    public final Function1 onLoading;
    public final Function1 onError;
    public final Y0.c_2 alignment;
    public final v1.j_2 contentScale;
    public final float alpha;
    public final f1.v_2 colorFilter;
    /**
     * Passed through to AsyncImage without change. This class never interprets it.
     */
    public final int filterQuality;
    public final boolean clipToBounds;
    public final int changed;
    /**
     * Marks which parameters took their default values. It is converted without any extra bit.
     */
    public final int changedDefaults;

    public PainterLambda(CacheKey model, String contentDescription, Y0.o_2 modifier, Function1 onLoading, Function1 onError, Y0.c_2 alignment, v1.j_2 contentScale, float alpha, f1.v_2 colorFilter, int filterQuality, boolean clipToBounds, int changed, int changedDefaults) {
        this.model = model;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.onLoading = onLoading;
        this.onError = onError;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
        this.filterQuality = filterQuality;
        this.clipToBounds = clipToBounds;
        this.changed = changed;
        this.changedDefaults = changedDefaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        L0.m_2 composer = (L0.m_2) obj;
        ((Integer) obj2).intValue();
        // Only the change flags get bit 1 ORed in before conversion. The defaults mask passes
        // through L0.d_2.a0 unchanged, so stored values of 2 and 2 go in as 3 and 2.
        int changedFlags = L0.d_2.a0(this.changed | 1);
        int defaultFlags = L0.d_2.a0(this.changedDefaults);
        ResultChecker.AsyncImage(this.model, this.contentDescription, this.modifier, this.onLoading, this.onError, this.alignment, this.contentScale, this.alpha, this.colorFilter, this.filterQuality, this.clipToBounds, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
