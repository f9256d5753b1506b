/*
 * Returns a result chosen by kind. Kind 0 reads challengeId from the fragment's view model value.
 * Any other kind navigates mainNavController up and returns Unit.
 */
package app.challenges.callbacks

import br.com.alvebex.challenges.presentation.ChallengesFragment

class ChallengesFragmentSupplier(
    val fragment: ChallengesFragment,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            0 -> fragment.fragmentViewModel.value.challengeId
            else -> {
                fragment.mainNavController.navigateUp()
                Unit
            }
        }
}
