/*
 * Stores an o_2 modifier, a String and three ints, so that one c_2.e call can be replayed as a
 * two-argument function of (m_2, Integer). The final int passed is L0.d_2.a0 applied to
 * $component$ with its low bit set, and invoke returns D_2.a.
 */
package ui.image;

import Bf.n_2;

import L0.d_2;
import L0.m_2;

import Y0.o_2;

import com.bumptech.glide.c_2;

import mf.D_2;

public final class GlideLoadAction implements n_2 {
    public final int $component$;
    public final String $device$;
    public final int $manufacturer$;
    public final o_2 $model$;
    public final int $product$;

    public GlideLoadAction(o_2 modifier, int manufacturer, String device, int product, int component) {
        this.$model$ = modifier;
        this.$manufacturer$ = manufacturer;
        this.$device$ = device;
        this.$product$ = product;
        this.$component$ = component;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        ((Integer) obj2).getClass();
        int a0 = d_2.a0(this.$component$ | 1);
        String str = this.$device$;
        int i = this.$product$;
        c_2.e(this.$model$, this.$manufacturer$, str, i, composer, a0);
        return D_2.a;
    }
}
