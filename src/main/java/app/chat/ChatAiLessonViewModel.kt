package app.chat

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import java.util.UUID

/**
 * State of the lesson's AI tutor chat (ChatAiLessonScreen): the conversation, opened with the
 * tutor's greeting and disclaimer. The app's API has no chat endpoint, so a sent message is
 * answered with [unavailableText] instead of a tutor reply.
 */
class ChatAiLessonViewModel : ViewModel() {

    val messages = mutableStateListOf<ChatAIMessageData>()
    val input = mutableStateOf("")
    var unavailableText: String = ""
        private set

    /** Puts the greeting ([title], [subtitle]) and the [disclaimer] first; later calls change nothing. */
    fun initialize(title: String, subtitle: String, disclaimer: String, unavailable: String) {
        unavailableText = unavailable
        if (messages.isNotEmpty()) return
        messages.add(ChatAIMessageData("$title\n$subtitle", UUID.randomUUID().toString(), false))
        messages.add(ChatAIMessageData(disclaimer, UUID.randomUUID().toString(), false))
    }

    /** Sends the typed text (blank text is ignored) and clears the field. */
    fun send() {
        val text = input.value.trim()
        if (text.isEmpty()) return
        messages.add(ChatAIMessageData(text, UUID.randomUUID().toString(), true))
        input.value = ""
        messages.add(ChatAIMessageData(unavailableText, UUID.randomUUID().toString(), false))
    }
}
