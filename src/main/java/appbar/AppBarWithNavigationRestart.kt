package appbar

import L0.m_2
import t0.y0_2
import Y0.o_2

/**
 * Re-runs AppBarDefaults.AppBarWithNavigation with the arguments captured at construction when its
 * scope recomposes; bit 0 of the captured flags is forced on.
 */
class AppBarWithNavigationRestart(
    val title: T0.b_2,
    val modifier: o_2,
    val navigationIcon: ((m_2, Int) -> Unit)?,
    val actions: (y0_2, m_2, Int) -> Unit,
    val backgroundColor: Long,
    val contentColor: Long,
    val elevation: Float,
    val changed: Int
) : (m_2, Int) -> Unit {
    override fun invoke(composer: m_2, changed: Int) {
        AppBarDefaults.AppBarWithNavigation(
            title, modifier, navigationIcon, actions, backgroundColor, contentColor, elevation, composer,
            L0.d_2.a0(this.changed or 1)
        )
    }
}
