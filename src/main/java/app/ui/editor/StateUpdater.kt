/*
 * Adapts one shared state holder to several update callbacks. The mode picks how the incoming
 * value is cast and whether it is stored or handed to a function held in the state.
 */
package app.ui.editor

import android.content.res.Configuration
import androidx.compose.runtime.MutableState

/**
 * Writes the received value into [timeState], or passes it to the callback held there, depending on [mode].
 */
internal class StateUpdater(
    private val mode: Int,
    private val timeState: MutableState<Any>?
) : Function1<Any, Any> {

    override fun invoke(value: Any): Any {
        when( mode ) {
            0 -> {
                timeState!!.value = value as String
            }
            1 -> {
                val result: Float = ( timeState!!.value as Function1<Float, Float> )(
                    ( value as Number ).toFloat()
                )
                // Only mode 1 returns a computed value. Every other mode returns Unit.
                return result
            }
            2 -> {
                // Stores a fresh Configuration copied from the incoming one, so later changes to
                // the caller's object do not reach the state.
                val newConfig = Configuration(value as Configuration)
                timeState!!.value = newConfig
            }
            3 -> {
                val selection = value as D0.g_2
                timeState!!.value = if( selection.c ) selection.b else selection.a
            }
            4 -> {
                // Only this mode tolerates a null state and skips the write. The other modes throw
                // on null.
                timeState?.value = value as List<*>
            }
            else -> {
                val itemHolder = value as e1.c_2
                ( timeState!!.value as Function1<e1.c_2, Unit>
                        ).invoke( itemHolder )
            }
        }
        return Unit
    }
}
