/*
 * Wraps one of two click handlers behind a no-argument function, and the constructor used fixes
 * which one. Kind 0 handles a tap on a ChallengeOption: it either pushes the option's sub-options
 * onto a stack held in state, or reports the option and then runs onAction. Kind 1 sends a chat
 * message from the text in the input state and the value q6.d_2.M returns for the context, then
 * resets the input.
 */
package app.challenges.sheet

import L0.d0_2
import M1.z_2
import android.content.Context
import chat.ChatIALessonState
import chat.SendMessage
import y1.L0_2
import y1.i0_2

class ChallengeOptionAction : Function0<Any?> {
    /**
     * Set only by the constructors, to 0 or 1. invoke casts primary, secondary, onAction and
     * target according to kind, so each field must hold the type that its constructor stored.
     */
    val kind: Int
    val primary: Any?
    val secondary: Any?
    val onAction: Function<*>
    val state: d0_2<Any?>
    val target: Any?

    constructor(
        primary: ChallengeOption,
        secondary: Function3<Any?, Any?, Any?, Any?>,
        onAction: Function0<Any?>,
        state: d0_2<Any?>,
        target: d0_2<Any?>,
    ) {
        this.kind = 0
        this.primary = primary
        this.secondary = secondary
        this.onAction = onAction
        this.state = state
        this.target = target
    }

    constructor(
        context: Context,
        chatState: ChatIALessonState,
        onAction: Function1<Any?, Any?>,
        target: L0_2?,
        state: d0_2<Any?>,
    ) {
        this.kind = 1
        this.primary = context
        this.secondary = chatState
        this.onAction = onAction
        this.target = target
        this.state = state
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val option = primary as ChallengeOption
                // Only the null check picks the branch, so any non-null subOptions, even an empty
                // one, is pushed and the option is never reported.
                if (option.subOptions != null) {
                    // Push the option's sub-options and show its title as the header.
                    state.value = (state.value as List<Any?>) + (T6.K_2.z(option.subOptions) as Iterable<Any?>)
                    (target as d0_2<Any?>).value = option.title
                } else {
                    (secondary as Function3<Any?, Any?, Any?, Any?>).invoke(option.code, option.id, option.data)
                    (onAction as Function0<*>).invoke()
                }
                return Unit
            }

            else -> {
                val text = q6.d_2.M(primary as Context)
                // A message is sent only when three things hold: the input state differs from a
                // fresh z_2("", 0L, 6), Rg.n_2.s0 of its a.a returns false, and the chat state is
                // not loading.
                if ((state.value as z_2) != z_2("", 0L, 6) && !Rg.n_2.s0((state.value as z_2).a.a) &&
                    !(secondary as ChatIALessonState).isLoading
                ) {
                    val sendMessageAction = SendMessage((state.value as z_2).a.a, text)
                    (onAction as Function1<Any?, Any?>).invoke(sendMessageAction)
                    // After the send, the input is reset to the same value the first check
                    // rejects, so a second invoke with no new input sends nothing.
                    state.value = z_2("", 0L, 6)
                    val keyboard = target as L0_2?
                    if (keyboard != null) {
                        (keyboard as i0_2).a()
                    }
                }
                return Unit
            }
        }
    }
}
