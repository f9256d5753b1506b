/*
 * Builds text styles as M_2 values. A shared font family and a three-entry title style are created
 * once when the class loads, and three factories build styles on demand from a composer.
 * createDefaultTextStyle resolves a size and a color from resource ids and hands them to
 * createTextStyleWithDefaults with flags 0. Each factory casts the composer to q_2 and pairs
 * impl.R with a fixed key at entry and impl.p(false) before returning; keep that pair together
 * when changing a factory.
 */
package app.ui.style;

import F0.g3_2;

import G1.M_2;
import G1.x_2;

import L0.q_2;

import L1.F_2;
import L1.o_2;
import L1.r_2;
import L1.z_2;

import S1.b_2;

import T6.K_2;

import g6.g_2;

import nf.m_2;

import y1.h0_2;

public abstract class TextDefaults {

    public static final r_2 fontFamily = new r_2(m_2.M(new F_2[] {
        S4.a_2.a(2131296262, z_2.Y),
        S4.a_2.a(2131296256, z_2.k0)
    }));

    /**
     * Sizes 34, 20 and 16 go to the three entries. Where the factories pass fontFamily, these
     * entries pass o_2.a.
     */
    public static final g3_2 titleStyle = new g3_2(
        new M_2(
            0L,
            K_2.t(34),
            z_2.f,
            o_2.a,
            0L, 0,
            0L, null, 16777177
        ),
        new M_2(
            0L,
            K_2.t(20),
            z_2.e_3,
            o_2.a,
            0L, 0,
            0L, null, 16777177
        ),
        new M_2(
            0L,
            K_2.t(16),
            z_2.Y,
            o_2.a,
            0L, 0,
            0L, null, 16777177
        ),
        15865
    );

    /**
     * Create default text style
     */
    public static final M_2 createTextStyle(long color, L0.m_2 composer) {
        q_2 impl = (q_2) composer;
        impl.R(-1452254071);
        r_2 family = fontFamily;
        // Uses weight z_2.k0, where createTextStyleWithDefaults uses z_2.Y.
        z_2 weight = z_2.k0;
        long fontSize = ((b_2)
            impl.k(h0_2.f))
            .l(g_2.l(impl, 2131165468));
        M_2 style = new M_2(
            color,
            fontSize,
            weight,
            family,
            0L, 0,
            0L, new x_2(), 16252888
        );
        impl.p(false);
        return style;
    }

    /**
     * Create default text style with resources
     */
    public static final M_2 createDefaultTextStyle(int fontSizeRes, int colorRes, L0.m_2 composer) {
        q_2 impl = (q_2) composer;
        impl.R(1198846641);
        // Passes flags 0, so the size resolved here is kept.
        M_2 style = createTextStyleWithDefaults(
            K_2.B(
                0x100000000L,
                g_2.l(impl, fontSizeRes)
            ),
            g6.a_2.h(impl, colorRes),
            impl,
            0
        );
        impl.p(false);
        return style;
    }

    /**
     * Create text style with defaults
     */
    public static final M_2 createTextStyleWithDefaults(
        long fontSize,
        long color,
        L0.m_2 composer,
        int flags
    ) {
        q_2 impl = (q_2) composer;
        impl.R(-1688376667);
        // bit 0 set: use the default font size
        int mask = 1 & flags;
        // Only bit 0 is tested: flags 1 or 3 replace the given size, while 0 or 2 keep it.
        if (mask != 0) {
            fontSize = K_2.B(
                0x100000000L,
                g_2.l(impl, 2131165463)
            );
        }
        r_2 family = fontFamily;
        z_2 weight = z_2.Y;
        M_2 style = new M_2(
            color,
            fontSize,
            weight,
            family,
            0L, 0,
            0L, new x_2(), 16252888
        );
        impl.p(false);
        return style;
    }
}
