package app.lessondetail

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.core.text.HtmlCompat
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.ai.AiAction

/** The lesson's description, given as HTML, shown as plain text. */
@Composable
fun QuizContent(lesson: Lesson) {
    Text(HtmlCompat.fromHtml(lesson.description.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString())
}

/**
 * One button per AI action of the lesson, labelled with its type; a tap hands the action to
 * [onAction] (the lesson row passes CallbackRouter kind 23, which opens the summary, quiz question,
 * chat or clips of the lesson).
 */
@Composable
fun AiActionsRow(actions: List<AiAction>, lesson: Lesson, onAction: (AiAction) -> Any? = {}) {
    Row {
        for (action in actions) {
            TextButton(onClick = { onAction(action) }) {
                Text(action.actionType?.name?.lowercase()?.replaceFirstChar { it.uppercase() }.orEmpty())
            }
        }
    }
}
