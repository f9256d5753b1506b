/*
 * Holds an immutable snapshot of a chat lesson screen: flags, lesson id, optional uuid, error text
 * and messages.
 */
package chat

import app.chat.ChatAIMessageData as Message

data class ChatIALessonState(
    val showDialog: Boolean,
    val isLoading: Boolean,
    val isTyping: Boolean,
    val firstMessage: Boolean,
    val isKeyboardVisible: Boolean,
    val uuid: String?,
    val errorGenericMsg: String,
    val lessonId: Int,
    val messages: List<Message>
)
