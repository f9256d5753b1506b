/*
 * A suspending action that calls w_2.f on session with session.h().m.
 */
package app.chat

import Ug.C_2
import u0.w_2

class ChatRefreshAction(
    val session: w_2
) : suspend (C_2) -> Unit {
    override suspend operator fun invoke(scope: C_2) {
        w_2.f(session, session.h().m)
    }
}
