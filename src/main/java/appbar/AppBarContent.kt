/*
 * Composes the app bar's inner row from three parts: an optional navigation-icon box, a title box,
 * and the actions row built by AppBarColumnContent. The heightState field sets the width of the
 * leading slot. Together with scrollOffset, it also decides whether the title is composed at all.
 * ToolbarHeightUpdater writes both values after the actions row is laid out, so the title can only
 * appear on a later pass. The icon and the actions are each wrapped by L0.d_2.a with an alpha
 * picked from the current content color.
 */
package appbar

import F0.W_2
import F0.Y_2
import F0.f0_2
import F0.f3_2
import F0.g0_2
import F0.g3_2
import F0.h3_2
import F0.f
import L0.b0_2
import L0.d0_2
import L0.m_2
import L0.q_2
import L0.*
import Y0.l
import f1.Q_2
import f1.u_2
import t0.w0_2
import t0.y0_2
import x1.j_2

class AppBarContent(
    val navigationIcon: ((m_2, Int) -> Unit)?,
    val heightState: d0_2<S1.e_2>,
    val offsetDp: Float,
    val scrollOffset: b0_2,
    val titleContent: T0.b_2,
    val actionsContent: (y0_2, m_2, Int) -> Unit,
    val collapseOffset: b0_2
) : (y0_2, m_2, Int) -> Unit {
    override fun invoke(rowScope: y0_2, composer: m_2, changed: Int) {
        // When the caller's bits 1-2 are zero, f(rowScope) adds 4 on a change and 2 otherwise. The
        // 0x13 mask must then equal 18 (bit 1 and bit 4 set, bit 0 clear) before L() replaces the
        // body.
        val dirty = if ((changed and 6) == 0) changed or (if ((composer as q_2).f(rowScope)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && (composer as q_2).x()) {
            composer.L()
        } else {
            val alignment = Y0.b_2.k0
            val modifierCompanion = l.b
            val icon = navigationIcon
            val widthState = heightState
            // Without an icon, only a t0.e_2.b element is emitted, with the same widthState width
            // that the icon box would get.
            if (icon == null) {
                val composerImpl = composer as q_2
                composerImpl.R(-402534462)
                t0.e_2.b(composerImpl, androidx.compose.foundation.layout.c_2.l(modifierCompanion, widthState.value.a))
                composerImpl.p(false)
            } else {
                val composerImpl = composer as q_2
                composerImpl.R(-402457923)
                val iconModifier = androidx.compose.foundation.layout.c_2.l(AppBarDefaults.fillModifier, widthState.value.a)
                val measurePolicy = w0_2.b(t0.l.a, alignment, composerImpl, 48)
                val keyHash = composerImpl.P
                val locals = composerImpl.m()
                val materialized = Y0.a_2.d(composerImpl, iconModifier)
                val nodeFactory = j_2.b
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                L0.d_2.W(j_2.f, composerImpl, measurePolicy)
                L0.d_2.W(j_2.e, composerImpl, locals)
                val setKeyHash = j_2.g
                if (composerImpl.O || composerImpl.G() != keyHash) {
                    e.m_2.x(keyHash, composerImpl, keyHash, setKeyHash)
                }
                L0.d_2.W(j_2.d, composerImpl, materialized)
                val contentAlpha = f0_2.a
                val contentColor = (composerImpl.k(g0_2.a) as androidx.compose.ui.graphics.Color).value.toLong()
                // Alpha is 1.0 when the W_2 flag f() and the side of 0.5 on which
                // Q_2.v(contentColor) falls agree. For example, a set flag with a value of 0.8
                // gives 1.0. It is 0.87 otherwise, including for a value of exactly 0.5.
                L0.d_2.a(
                    contentAlpha.a(
                        if (if ((composerImpl.k(Y_2.a) as W_2).f()) Q_2.v(contentColor) > 0.5 else Q_2.v(contentColor) < 0.5) 1.0f else 0.87f
                    ),
                    icon,
                    composerImpl,
                    8
                )
                // The two closes happen in order: p(true) ends the icon node opened by V(), and
                // p(false) ends the group opened by R(-402457923).
                composerImpl.p(true)
                composerImpl.p(false)
            }
            val rowModifier = rowScope.b(androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f), 1.0f, true)
            val measurePolicy = w0_2.b(t0.l.e, alignment, composer, 54)
            val composerImpl = composer as q_2
            val keyHash = composerImpl.P
            val locals = composerImpl.m()
            val materialized = Y0.a_2.d(composer, rowModifier)
            val nodeFactory = j_2.b
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.e0()
            }
            L0.d_2.W(j_2.f, composer, measurePolicy)
            L0.d_2.W(j_2.e, composer, locals)
            val setKeyHash = j_2.g
            if (composerImpl.O || composerImpl.G() != keyHash) {
                e.m_2.x(keyHash, composerImpl, keyHash, setKeyHash)
            }
            L0.d_2.W(j_2.d, composer, materialized)
            composerImpl.R(-414616034)
            // The title is skipped while widthState still equals offsetDp and scrollOffset is 0.
            // That holds from the first composition until ToolbarHeightUpdater changes either
            // value. For example, width 68 with offsetDp 68 and offset 0 composes no title.
            if (!S1.e_2.a(widthState.value.a, offsetDp) || (scrollOffset as L0.g0_2).i() != 0.0f) {
                val typographyLocal = h3_2.b
                val titleStyle = (composerImpl.k(typographyLocal) as g3_2).f
                f3_2.a(titleStyle, T0.c_2.c(1776210933, ContentSlot(titleContent, 0), composer), composer, 48)
            }
            composerImpl.p(false)
            composerImpl.p(true)
            val contentAlpha = f0_2.a
            val colorLocal = g0_2.a
            val contentColor = (composerImpl.k(colorLocal) as androidx.compose.ui.graphics.Color).value.toLong()
            // Actions use 0.74 when the same flag-and-threshold test passes and 0.6 otherwise, so
            // they are dimmer than the icon's 1.0 or 0.87.
            val alphaValue = contentAlpha.a(
                if (if ((composerImpl.k(Y_2.a) as W_2).f()) Q_2.v(contentColor) > 0.5 else Q_2.v(contentColor) < 0.5) 0.74f else 0.6f
            )
            // offsetDp becomes the updater's threshold, scrollOffset its offset state and
            // collapseOffset its stored-size state. The title check above reads the same values.
            val actionsRow = AppBarColumnContent(offsetDp, actionsContent, scrollOffset, collapseOffset, heightState)
            L0.d_2.a(
                alphaValue,
                T0.c_2.c(-226905275, actionsRow, composer),
                composer,
                56
            )
        }
    }
}
