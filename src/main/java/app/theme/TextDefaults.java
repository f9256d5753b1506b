/*
 * Typography, shape and text-style builders used from composition. Each style method opens a
 * replace group with its own key, reads font-size and color resources through the composer, and
 * closes the group before it returns. defaultStyleFor resolves its resources and hands them to
 * styleWithColor. styleWithAlpha and labelStyle resolve resources and then hand off to
 * styleWithSize, which applies alpha to the color. The result of each method is a new M_2 that
 * shares defaultShape.
 */
package app.theme;

import F0.Typographies;

import androidx.compose.material.Typography;

import G1.M_2;
import G1.x_2;

import androidx.compose.runtime.Composer;

import L1.F_2;
import L1.o_2;
import L1.r_2;
import L1.z_2;

import T6.K_2;

import g6.g_2;

public abstract class TextDefaults {
    /**
     * Built once from three M_2 entries with sizes 34, 20 and 16, each with the same mask
     * 16777177, passed to Typographies.typography along with 15865.
     */
    public static final Typography defaultTextStyle = Typographies.typography(new M_2(0L, K_2.t(34), z_2.f, o_2.a, 0L, 0, 0L, null, 16777177), new M_2(0L, K_2.t(20), z_2.e_3, o_2.a, 0L, 0, 0L, null, 16777177), new M_2(0L, K_2.t(16), z_2.Y, o_2.a, 0L, 0, 0L, null, 16777177), 15865);
    /**
     * A single r_2 made from two S4.a_2.a entries, each pairing a resource with a z_2 value. Every
     * style built below references it.
     */
    public static final r_2 defaultShape = new r_2(nf.m_2.M(new F_2[]{S4.a_2.a(2131296262, z_2.Y), S4.a_2.a(2131296256, z_2.k0)}));

    public static final M_2 styleWithColor(long fontSize, long color, Composer composer, int defaults) {
        Composer composerImpl = composer;
        // Every startReplaceGroup here is matched by endReplaceGroup before the method returns, so keep the two
        // paired.
        composerImpl.startReplaceGroup(-104878719);
        // When bit 2 of defaults is set, the color is replaced with one read from the fixed color
        // resource. No alpha is applied in this method.
        if ((defaults & 2) != 0) {
            color = g6.a_2.h(composerImpl, 2131100563);
        }
        M_2 textStyle = new M_2(color, fontSize, z_2.k0, defaultShape, 0L, 0, 0L, new x_2(), 16252888);
        composerImpl.endReplaceGroup();
        return textStyle;
    }

    public static final M_2 defaultStyleFor(int fontSizeRes, int colorRes, Composer composer) {
        Composer composerImpl = composer;
        composerImpl.startReplaceGroup(-710415963);
        // Passes defaults 0, so styleWithColor keeps the color this method resolved from colorRes.
        M_2 textStyle = styleWithColor(K_2.B(4294967296L, g_2.l(composerImpl, fontSizeRes)), g6.a_2.h(composerImpl, colorRes), composerImpl, 0);
        composerImpl.endReplaceGroup();
        return textStyle;
    }

    public static final M_2 styleWithAlpha(int fontSizeRes, int colorRes, Float alpha, Composer composer, int changed, int defaults) {
        Composer composerImpl = composer;
        composerImpl.startReplaceGroup(1640074121);
        // Defaults of 6 replace both colorRes and alpha. styleWithSize then gets defaults 0, so it
        // keeps these values.
        if ((defaults & 2) != 0) {
            colorRes = 2131100563;
        }
        if ((defaults & 4) != 0) {
            alpha = Float.valueOf(100.0f);
        }
        M_2 textStyle = styleWithSize(K_2.B(4294967296L, g_2.l(composerImpl, fontSizeRes)), g6.a_2.h(composerImpl, colorRes), alpha, composerImpl, 0);
        composerImpl.endReplaceGroup();
        return textStyle;
    }

    public static final M_2 labelStyle(int fontSizeRes, int defaults, Composer composer) {
        // This bit is checked before the replace group opens, unlike the other methods, which
        // check theirs after startReplaceGroup.
        if ((defaults & 1) != 0) {
            fontSizeRes = 2131165463;
        }
        Composer composerImpl = composer;
        composerImpl.startReplaceGroup(-1753873012);
        // Passes 0L as the color together with defaults 2, so styleWithSize swaps in the fixed
        // resource color. Alpha is given explicitly as 100.
        M_2 textStyle = styleWithSize(K_2.B(4294967296L, g_2.l(composerImpl, fontSizeRes)), 0L, Float.valueOf(100.0f), composerImpl, 2);
        composerImpl.endReplaceGroup();
        return textStyle;
    }

    // Each set bit of defaults replaces the matching argument with its default value.
    public static final M_2 styleWithSize(long fontSize, long color, Float alpha, Composer composer, int defaults) {
        Composer composerImpl = composer;
        composerImpl.startReplaceGroup(-855159427);
        // With defaults 5, the font size and alpha are replaced and the caller's color is kept.
        if ((defaults & 1) != 0) {
            fontSize = K_2.B(4294967296L, g_2.l(composerImpl, 2131165463));
        }
        if ((defaults & 2) != 0) {
            color = g6.a_2.h(composerImpl, 2131100563);
        }
        if ((defaults & 4) != 0) {
            alpha = Float.valueOf(100.0f);
        }
        // A null alpha falls back to 100.0f, the same value used when bit 4 is set, so passing
        // null has the same effect as asking for the default.
        M_2 textStyle = new M_2(com.bumptech.glide.d_2.A(color, alpha != null ? alpha.floatValue() : 100.0f), fontSize, z_2.Y, defaultShape, 0L, 0, 0L, new x_2(), 16252888);
        composerImpl.endReplaceGroup();
        return textStyle;
    }
}
