/*
 * Replays one parameterless composable, chosen by kind, with the captured flags: 0 is ViewHost, 1
 * is com.bumptech.glide.c_2.f, 2 is LoadingContent, 3 is B_2.b, and any other value is G_2.f.
 */
package app.stories;

import Bf.n_2;

import L0.m_2;

import app.ui.util.AppUtils;

import g6.B_2;

import mf.D_2;

import nf.G_2;

public final class ComposableDispatcher implements n_2 {
    public final int kind;
    public final int changed;

    /**
     * The flags come first and kind second, the reverse of the field order.
     */
    public ComposableDispatcher(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        int kind = this.kind;
        m_2 currentComposer = (m_2) composer;
        ((Integer) changedFlags).intValue();
        switch (kind) {
            case 0:
                // Every branch passes changed with its lowest bit set, mapped through L0.d_2.a0,
                // and ignores the incoming flags; for changed 0 the target gets a0(1).
                int changed1 = L0.d_2.a0(this.changed | 1);
                AppUtils.ViewHost(currentComposer, changed1);
                return D_2.a;
            case 1:
                int changed2 = L0.d_2.a0(this.changed | 1);
                com.bumptech.glide.c_2.f(currentComposer, changed2);
                return D_2.a;
            case 2:
                int changed3 = L0.d_2.a0(this.changed | 1);
                AppUtils.LoadingContent(currentComposer, changed3);
                return D_2.a;
            case 3:
                int changed4 = L0.d_2.a0(this.changed | 1);
                B_2.b(currentComposer, changed4);
                return D_2.a;
            default:
                int changed5 = L0.d_2.a0(this.changed | 1);
                G_2.f(currentComposer, changed5);
                return D_2.a;
        }
    }
}
