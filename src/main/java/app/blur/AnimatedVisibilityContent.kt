package app.blur

import L0.m_2
import f1.Q_2
import f1.u_2
import m0.p_2
import t0.q_2

/**
 * Full-size overlay with a translucent background, shown inside an animated visibility scope.
 */
object AnimatedVisibilityContent : (p_2, m_2, Int) -> Unit {
    override fun invoke(scope: p_2, composer: m_2, changed: Int) {
        // Fills the available size, with the colour set to 0.4f through u_2.b, giving the
        // translucent overlay.
        q_2.a(
                androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.c,
                        u_2.b(u_2.b, 0.4f),
                        Q_2.a
                ),
                composer,
                6
        )
    }
}
