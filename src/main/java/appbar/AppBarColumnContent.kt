/*
 * Lays out the app bar's actions row. The row fills the available height and is padded on its
 * first side by offsetPx passed through density.D. A ToolbarHeightUpdater is attached to the row
 * and runs with each of its layout results. The updater is kept in a composer slot, so
 * collapseOffset, heightState and offsetPx are the same state objects that AppBarContent and
 * AppBarWithNavigation read.
 */
package appbar

import L0.b0_2
import L0.d0_2
import L0.g0_2
import L0.m_2
import L0.q_2
import L0.*
import Y0.l
import t0.w0_2
import t0.y0_2
import t0.z0_2
import v1.u_2
import x1.j_2
import y1.h0_2
import S1.D

class AppBarColumnContent(
    val heightDp: Float,
    val content: (y0_2, m_2, Int) -> Unit,
    val offsetPx: b0_2,
    val collapseOffset: b0_2,
    val heightState: d0_2<S1.e_2>
) : (m_2, Int) -> Unit {
    override fun invoke(composer: m_2, changed: Int) {
        // When the low two bits of changed equal 2 and x() returns true, only L() is called and no
        // row is emitted; every other combination builds the row.
        if ((changed and 3) == 2 && (composer as q_2).x()) {
            composer.L()
        } else {
            val densityLocal = h0_2.f
            val composerImpl = composer as q_2
            val density = composerImpl.k(densityLocal) as S1.b_2
            val fillModifier = androidx.compose.foundation.layout.c_2.b(l.b, 1.0f)
            val appBarHeight = AppBarDefaults.appBarHeight
            val offsetState = offsetPx
            // Only the first of the four padding values comes from offsetPx; the other three are
            // 0.
            val paddedModifier = androidx.compose.foundation.layout.a_2.m(
                fillModifier,
                density.D((offsetState as g0_2).i()), 0.0f, 0.0f, 0.0f, 14
            )
            composerImpl.R(856666774)
            val dp = heightDp
            val invalid = composerImpl.c(dp) or composerImpl.f(density)
            var remembered = composerImpl.G()
            // A new updater is built when c(dp) or f(density) reports a change, or when the slot
            // still holds L0.l.a. A change to collapseOffset, heightState or offsetPx alone keeps
            // the old updater.
            if (invalid || remembered == L0.l.a) {
                val updater = ToolbarHeightUpdater(dp, density, collapseOffset, heightState, offsetState)
                composerImpl.b0(updater)
                remembered = updater
            }
            val onPositioned = remembered as (u_2) -> Unit
            composerImpl.p(false)
            val rowModifier = androidx.compose.ui.layout.a_2.d(paddedModifier, onPositioned)
            val measurePolicy = w0_2.b(t0.l.b, Y0.b_2.k0, composerImpl, 54)
            val keyHash = composerImpl.P
            val locals = composerImpl.m()
            val materialized = Y0.a_2.d(composerImpl, rowModifier)
            val nodeFactory = j_2.b
            // The node is built in a fixed order. V() opens it, and O picks l(nodeFactory) over
            // e0(). Then the measure policy, locals, key hash and modifier are written before
            // content runs, and p(true) closes the node.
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
            val rowScope = z0_2.a
            content.invoke(rowScope, composerImpl, 6)
            composerImpl.p(true)
        }
    }
}
