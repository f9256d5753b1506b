/*
 * Wraps either a boolean state or a plain callback as one no-argument action. The constructor used
 * fixes the mode, and the mode decides how the untyped target is cast when the action is invoked.
 */
package app.ui.editor

import androidx.compose.runtime.MutableState
import app.support.DefaultClock

/**
 * When [enabled], either sets the [target] flag to true (modes 0 to 2) or runs the [target] callback.
 */
internal class CallbackAction : Function0<Unit> {

    private val mode: Int
    private val enabled: Boolean
    private val target: Any

    /**
     * Mode 3 marks a callback target. Any mode outside 0 to 2 takes the callback branch.
     */
    constructor(target: () -> Unit, enabled: Boolean) {
        mode = 3
        this.enabled = enabled
        this.target = target
    }

    constructor(enabled: Boolean, target: MutableState<Boolean>, mode: Int) {
        this.mode = mode
        this.enabled = enabled
        this.target = target
    }

    override fun invoke() {
        when( mode ) {
            0, 1, 2 -> {
                if( enabled )
                    DefaultClock.setFlag( target as MutableState<Boolean>, true )
            }
            else -> {
                if( enabled )
                    (target as () -> Unit)()
            }
        }
    }
}
