/*
 * Lays out the question's statement above a four-line outlined text field, inside a padded column
 * that scrolls vertically and is themed with MaterialTheme. The typed answer lives only in this
 * composable's saveable state. It is not handed to any caller or callback, so the text is lost
 * when the composable leaves the composition.
 */
package app.ui.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garreno.app.R
import com.garreno.persistence.model.Question

/** A quiz question answered with free text: the statement and a field for the answer. */
@Composable
fun TextQuestionPage(question: Question) {
    // rememberSaveable keeps the text through configuration changes such as rotation. Because it
    // has no key on question, recomposing the same call site with another question keeps the old
    // text.
    var answer by rememberSaveable { mutableStateOf("") }
    MaterialTheme {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // A null enunciation shows as an empty title instead of failing.
            Text(text = question.enunciation.orEmpty(), style = MaterialTheme.typography.titleMedium)
            OutlinedTextField(
                value = answer,
                onValueChange = { answer = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(text = stringResource(R.string.quiz_text_answer)) },
                minLines = 4,
            )
        }
    }
}
