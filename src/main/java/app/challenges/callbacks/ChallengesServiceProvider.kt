package app.challenges.callbacks

import br.com.alvebex.challenges.presentation.ChallengesFragment
import app.navigation2.ActionNavigator
import app.sync.ChallengeViewModel

class ChallengesServiceProvider(
    val fragment: ChallengesFragment,
    val kind: Int,
) : Function0<Any?> {
    /**
     * Kind 0 resolves ActionNavigator and every other kind resolves ChallengeViewModel, both with
     * null for the extra arguments.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> g6.y_2.r(fragment).a(ActionNavigator::class, null, null)
            else -> g6.y_2.r(fragment).a(ChallengeViewModel::class, null, null)
        }
}
