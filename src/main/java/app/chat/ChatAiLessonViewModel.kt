package app.chat

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.LessonRepository
import chat.ChatEvent
import chat.ChatIALessonState
import chat.LoadMessages
import chat.SendMessage
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * State of the lesson's AI tutor chat (ChatAiLessonScreen) for the lesson given as "idLesson"
 * (LessonDetailToChatAiAction's argument): the conversation, opened with the tutor's greeting and
 * disclaimer. A sent question goes to the backend (AppApi.sendAiChatMessage), which answers from
 * the lesson; the answer's uuid names the conversation the next question continues. Without a
 * network, or when the answer fails, the generic error shows in a dialog.
 */
class ChatAiLessonViewModel(
    private val repository: LessonRepository,
    savedState: SavedStateHandle,
) : ViewModel() {

    var uiState by mutableStateOf(
        ChatIALessonState(false, false, false, true, false, null, "", savedState.get<Int>("idLesson") ?: 0, emptyList())
    )
        private set
    val input = mutableStateOf("")

    /** Puts the greeting ([title], [subtitle]) and the [disclaimer] first; later calls change nothing. */
    fun initialize(title: String, subtitle: String, disclaimer: String, errorGenericMsg: String) {
        if (uiState.messages.isNotEmpty()) return
        onAction(LoadMessages(title, subtitle, uiState.lessonId, errorGenericMsg))
        uiState = uiState.copy(messages = uiState.messages + ChatAIMessageData(disclaimer, UUID.randomUUID().toString(), false))
    }

    fun onAction(event: ChatEvent) {
        when (event) {
            is LoadMessages -> uiState = uiState.copy(
                lessonId = event.lessonId,
                errorGenericMsg = event.errorGenericMsg,
                messages = listOf(ChatAIMessageData("${event.initValue}\n${event.initValueTwo}", UUID.randomUUID().toString(), false)),
            )
            is SendMessage -> send(event)
        }
    }

    /** Sends the question (blank text is ignored) and clears the field; offline, nothing is sent. */
    private fun send(event: SendMessage) {
        val text = event.message.trim()
        if (text.isEmpty()) return
        if (!event.hasNetwork) {
            uiState = uiState.copy(showDialog = true)
            return
        }
        input.value = ""
        uiState = uiState.copy(isTyping = true, messages = uiState.messages + ChatAIMessageData(text, UUID.randomUUID().toString(), true))
        viewModelScope.launch {
            val reply = try {
                repository.api.sendAiChatMessage(uiState.lessonId.toString(), mapOf("message" to text, "uuid" to uiState.uuid)).body()
            } catch (e: Exception) {
                null
            }
            uiState = if (reply == null) {
                uiState.copy(isTyping = false, showDialog = true)
            } else {
                uiState.copy(
                    isTyping = false,
                    firstMessage = false,
                    uuid = reply.uuid ?: uiState.uuid,
                    messages = uiState.messages + ChatAIMessageData(reply.message, UUID.randomUUID().toString(), false),
                )
            }
        }
    }

    fun dismissDialog() {
        uiState = uiState.copy(showDialog = false)
    }
}
