/*
 * Chat event carrying the typed text and whether a network was available.
 */
package chat

data class SendMessage(
    val message: String,
    val hasNetwork: Boolean
) : ChatEvent()
