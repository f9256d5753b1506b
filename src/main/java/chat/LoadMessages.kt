/*
 * Chat event to load a lesson's messages, with init values and error text.
 */
package chat

data class LoadMessages(
    val initValue: String,
    val initValueTwo: String,
    val lessonId: Int,
    val errorGenericMsg: String
) : ChatEvent()
