package app.challenges.sheet

/**
 * One row of the challenge options sheet. A row without sub-options reports code, id and data when
 * tapped; a row with sub-options opens them as the sheet's next level under its title.
 */
data class ChallengeOption(
    val id: String,
    val code: String,
    val title: String,
    val description: String? = null,
    val icon: Int? = null,
    val data: String? = null,
    val subOptions: List<ChallengeOption>? = null,
)
