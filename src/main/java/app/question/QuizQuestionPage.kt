package app.question

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.asFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.service.result.ErrorResult
import app.service.result.ProgressResult
import app.service.result.SuccessResult
import app.util3.AppUtils
import callback.ContentCallback
import com.garreno.app.R
import com.garreno.persistence.model.Question
import com.garreno.app.ui.lesson.quiz.QuizFragment
import viewmodel.QuestionViewModel

/** The app's Material theme around quiz question content. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}

/**
 * A quiz question answered with a file: the statement, a button to pick the file (kept in the
 * question's view model; QuizFragment's Next uploads it) and the upload state, which the quiz's Next
 * follows.
 */
@Composable
fun QuizQuestionPage(question: Question, callback: ContentCallback) {
    // the page's own view model (made with the question's Long parameter)
    val viewModel: QuestionViewModel = (callback as QuizQuestionFragment).viewModel
    val quiz = callback.parentFragment as? QuizFragment
    val context = LocalContext.current
    val file by viewModel.file.asFlow().collectAsState(initial = viewModel.file.value)
    val upload by viewModel.uploader.stateFlowCopy.collectAsState()
    // the quiz's Next follows the picked file and the upload: enabled once a file is picked, hidden while it is sent
    LaunchedEffect(file, upload) {
        quiz?.quizViewModel?.nextVisible?.value = upload !is ProgressResult
        quiz?.quizViewModel?.answerUpdates?.value = upload
    }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            val copy = AppUtils.copyUriToFile(context, uri)
            if (copy != null) {
                viewModel.file.value = copy
            } else {
                (callback as? QuizQuestionFragment)?.onError(IllegalStateException("cannot read $uri"))
            }
        }
    }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(text = question.enunciation.orEmpty(), style = MaterialTheme.typography.titleMedium)
        Text(text = file?.name ?: stringResource(R.string.quiz_file_none))
        Button(onClick = { picker.launch("*/*") }) {
            Text(text = stringResource(R.string.quiz_file_pick))
        }
        when (val state = upload) {
            is ProgressResult -> LinearProgressIndicator(progress = { state.progress })
            is SuccessResult<*> -> Text(text = stringResource(R.string.quiz_file_sent))
            is ErrorResult -> Text(text = stringResource(R.string.error_toast), color = MaterialTheme.colorScheme.error)
            else -> {}
        }
    }
}
