package app.state

/**
 * UI state of the gamification home screen (app.gamification3.ScreenViewModel): three flags and
 * the last loaded content; the view model starts from all flags false and no content.
 */
data class ScreenState(
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val isError: Boolean,
    val content: Any?,
)
