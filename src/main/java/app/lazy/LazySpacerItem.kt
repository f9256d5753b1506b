/*
 * Emits one lazy-list item that calls SpacerCompose.Spacer with a size argument chosen by the
 * variant fixed at construction. The companion holds one shared instance per variant, so callers
 * reuse these objects instead of creating new ones.
 */
package app.lazy

import L0.L
import L0.m_2
import L0.q_2
import L0.x
import androidx.compose.foundation.lazy.a_2
import androidx.compose.foundation.layout.c_2
import app.spacer.SpacerCompose
import functions.Callback3

class LazySpacerItem(val variant: Int) : Callback3<a_2, m_2, Int, Unit> {
    override fun invoke(scope: a_2, composer: m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16 && (composer as q_2).x()) {
            (composer as q_2).L()
        } else {
            // Variants 0 and 1 both pass 32, and any other value, including 2, passes 48.
            when (variant) {
                0 -> SpacerCompose.Spacer(composer, c_2.d(Y0.l.b, 32))
                1 -> SpacerCompose.Spacer(composer, c_2.d(Y0.l.b, 32))
                else -> SpacerCompose.Spacer(composer, c_2.d(Y0.l.b, 48))
            }
        }
    }

    companion object {
        @JvmField
        val SPACER_32 = LazySpacerItem(0)
        @JvmField
        val SPACER_32_ALT = LazySpacerItem(1)
        @JvmField
        val SPACER_48 = LazySpacerItem(2)
    }
}
