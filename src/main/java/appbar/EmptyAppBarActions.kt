/*
 * Supplies an actions slot that emits nothing. At most it calls L(), when bits 0x11 equal 16 and
 * x() is true.
 */
package appbar

import L0.m_2
import L0.q_2
import L0.*
import t0.y0_2

object EmptyAppBarActions : (y0_2, m_2, Int) -> Unit {
    override fun invoke(rowScope: y0_2, composer: m_2, changed: Int) {
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as q_2
            if (composerImpl.x()) {
                composerImpl.L()
            }
        }
    }
}
