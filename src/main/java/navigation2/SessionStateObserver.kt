/*
 * Drives the navigation fragment from session state updates. Each status code maps to a pop,
 * navigate, pop-to-root or finish, and code 8 goes to the holder's handler.
 */
package navigation2

import androidx.lifecycle.Observer
import android.content.IntentSender
import app.monitor.SessionHolder
import app.session.SessionState

class SessionStateObserver(
    private val owner: NavigationFragment,
    private val holder: SessionHolder
) : Observer<SessionState> {

    override fun onChanged(sessionState: SessionState) {
        val state: SessionState = sessionState
        if (state.isTerminal) {
            // Stops observing after a terminal state, so no later updates reach the fragment.
            holder.sessionLiveData.removeObserver(this)
        }
        // Reacts to the session's status code.
        when (state.code) {
            0 -> owner.popBack(-100)
            1, 2, 3, 4, 9 -> owner.navigate(state.payload, state.extra)
            5 -> owner.popToRoot()
            6 -> owner.popBack(state.errorCode)
            7 -> owner.finish()
            8 -> {
                try {
                    val h = holder.handler
                    // Without a handler, or if sending the intent fails, this pops back with -100,
                    // as code 0 does.
                    if (h == null) {
                        owner.popBack(-100)
                    } else {
                        h.handle(state, FinishOnZero(owner))
                    }
                } catch (e: IntentSender.SendIntentException) {
                    owner.popBack(-100)
                }
            }
        }
    }
}
