package app.di2

import app.sync.ChallengeViewModel
import br.com.alvebex.challenges.presentation.ChallengesRouter
import org.koin.dsl.module

/**
 * What ChallengesFragment injects: one challenge view model for the app's life (the screen keeps
 * the challenge it showed last) and the router that opens its rules.
 */
object ChallengeModules {
    val challengeModule = module {
        single { ChallengeViewModel(get(), get()) }
        single { ChallengesRouter(get()) }
    }
}
