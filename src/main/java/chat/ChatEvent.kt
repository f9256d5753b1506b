package chat

/** What the user or the screen asks of the lesson's AI tutor chat (ChatAiLessonViewModel.onAction). */
sealed class ChatEvent
