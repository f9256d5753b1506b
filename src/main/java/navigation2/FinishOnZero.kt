package navigation2

import app.state.StateCallback
import app.state.StateEvent

class FinishOnZero(
    private val owner: NavigationFragment
) : StateCallback {

    // Finishes the owner once the reported code is 0.
    override fun accept(value: Any?) {
        // Any value other than a StateEvent, including null, makes this cast throw.
        val state = value as StateEvent
        if (state.code == 0) {
            owner.finish()
        }
    }
}
