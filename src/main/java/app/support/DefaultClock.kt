package app.support

import androidx.compose.runtime.MutableState

/** State helpers of the country picker's click handlers (CallbackAction). */
object DefaultClock {
    @JvmStatic
    fun setFlag(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }
}
