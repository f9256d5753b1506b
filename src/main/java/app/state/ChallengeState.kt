package app.state

import challenge.dto.ChallengeDto

/** What the challenge screen shows (app.sync.ChallengeViewModel.state): loading, the challenge, or the error. */
data class ChallengeState(
    val loading: Boolean = false,
    val challenge: ChallengeDto? = null,
    val error: String? = null,
)
