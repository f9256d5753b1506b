/*
 * Holds fixed composable content for a chat lesson: a help label, and a prompt stacked in a Column
 * above two ChoiceAction rows whose contents come from OptionButtons.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import widgets.ChoiceAction

object ChatLessonContent {

    val helpOption: @Composable () -> Unit = {
        Text("Ajuda")
    }

    // Prompt followed by the two option buttons
    val choiceContent: @Composable () -> Unit = {
        Column {
            Text("Escolha uma opção:")
            ChoiceAction({}, content = OptionButtons.firstOption)
            ChoiceAction({}, content = OptionButtons.secondOption)
        }
    }
}
