package com.garreno.persistence.model

/**
 * A network state change posted to the screens (status 0: connection back; 6: error with a
 * message to show). contentIfNotHandled hands the status out once, so an event observed again
 * after a configuration change is not acted on twice.
 */
class NetworkEventData(
    val status: Int? = null,
    val message: String? = null
) {
    var hasBeenHandled = false
        private set

    val contentIfNotHandled: Int?
        get() = if (hasBeenHandled) null else {
            hasBeenHandled = true
            status
        }
}
