package resultstate

/** The state of a request a screen shows: under way, answered, or failed with a message. */
sealed class ResultState {
    object Loading : ResultState()

    data class Success<T>(val data: T?) : ResultState()

    data class Error(val message: String?) : ResultState()
}
