/*
 * Resolves a dependency from the fragment's Koin container, chosen by kind: 0 gets an
 * ActionNavigator and any other value gets a ChallengeViewModel, each with no qualifier and no
 * parameters.
 */
package app.challenges.callbacks

import br.com.alvebex.challenges.presentation.ChallengesFragment
import app.navigation2.ActionNavigator
import app.sync.ChallengeViewModel
import org.koin.android.ext.android.getKoin

class ChallengesServiceProvider(
    val fragment: ChallengesFragment,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            0 -> fragment.getKoin().get<ActionNavigator>(ActionNavigator::class, null, null)
            else -> fragment.getKoin().get<ChallengeViewModel>(ChallengeViewModel::class, null, null)
        }
}
