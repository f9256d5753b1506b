package appbar

import L0.m_2
import t0.s0_2
import Y0.o_2

/**
 * Re-runs AppBarSurface with the arguments captured at construction when its scope recomposes;
 * bit 0 of the captured flags is forced on.
 */
class AppBarSurfaceRestart(
    val backgroundColor: Long,
    val contentColor: Long,
    val elevation: Float,
    val contentPadding: s0_2,
    val modifier: o_2,
    val content: T0.b_2,
    val changed: Int
) : (m_2, Int) -> Unit {
    override fun invoke(composer: m_2, changed: Int) {
        AppBarSurface(
            backgroundColor, contentColor, elevation, contentPadding, modifier, content, composer,
            L0.d_2.a0(this.changed or 1)
        )
    }
}
