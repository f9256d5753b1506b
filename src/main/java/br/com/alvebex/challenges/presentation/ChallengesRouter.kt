package br.com.alvebex.challenges.presentation

import challengesviewmodel.ChallengesViewModel

/** Opens the challenge's rules as an article over the challenge screen. */
class ChallengesRouter(private val viewModel: ChallengesViewModel) {
    fun openArticleScreen() {
        viewModel.article.value = viewModel.state.value.challenge?.rules
    }
}
