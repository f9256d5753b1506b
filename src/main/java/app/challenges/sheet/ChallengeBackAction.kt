package app.challenges.sheet

import L0.d0_2

/**
 * The sheet's back button (DeferredAction's case 0, which stays out of the build): drops the top
 * level of the options stack and shows header as the sheet's header again.
 */
class ChallengeBackAction(
    val header: String?,
    val options: d0_2<Any?>,
    val message: d0_2<Any?>,
    kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        options.value = (options.value as List<*>).dropLast(1)
        message.value = header
        return Unit
    }
}
