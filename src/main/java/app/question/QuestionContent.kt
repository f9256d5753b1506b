/*
 * Lays out the question screen: the question statement on top, then a fixed square that shows
 * either a determinate progress ring with a percentage while the service result is loading, or a
 * tappable status button otherwise, followed by the selected file's name and a status line. All
 * displayed values come from State objects owned by the caller, so reading them here recomposes
 * the screen when they change. The only writes are to showDialog: the button sets it, and the
 * dialog's retry callback clears it. Two effects forward file and state changes back to the
 * fragment object.
 */
package app.question

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.service.result.ServiceResult
import app.service.result.ServiceResultLoading
import app.theme.TextDefaults
import app.ui.StyleHelpers
import app.ui.VerticalSpacer
import java.io.File
import kotlin.math.roundToInt

/**
 * Conteúdo principal da tela da questão.
 * Renderiza o enunciado, a área de progresso/seleção e o nome do arquivo selecionado.
 */
@Composable
fun QuestionContent(
    viewModel: QuizQuestionFragment,
    selectedFile: State<File?>,
    uiState: State<ServiceResult>,
    progressState: FloatState,
    showDialog: MutableState<Boolean>,
    retryState: State<Boolean>
) {
    // The inner column's weight(1f) resolves against this Column, so the file section takes
    // whatever height is left after the statement and spacer.
    Column(
        modifier = Modifier
            .padding(vertical = 8.dp)
    ) {
        // ── Enunciado ──────────────────────────────────────────────────────
        Text(
            text = viewModel.question.enunciation ?: "",
            modifier = Modifier.padding(horizontal = 16.dp),
            style = TextDefaults.textTheme(colorResource(2131100563))
        )

        VerticalSpacer(24.dp)

        // ── Seção do arquivo ───────────────────────────────────────────────
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Indicador de progresso ou botão
            Box(
                modifier = Modifier
                    .size(180.dp)
                    .background(
                        color = colorResource(2131099705),
                        shape = RoundedCornerShape(10)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // uiState is read during composition, so switching between loading and any other
                // result swaps the ring and the button on the next recomposition.
                when {
                    uiState.value is ServiceResultLoading -> {
                        Box(
                            modifier = Modifier
                                .size(84.dp)
                                .padding(3.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // Reads floatValue directly, so the ring redraws as the caller updates
                            // progress without the ServiceResult changing.
                            CircularProgressIndicator(
                                progress = progressState.floatValue,
                                modifier = Modifier.fillMaxSize(),
                                trackColor = colorResource(2131099698),
                                color = colorResource(2131099792),
                                strokeCap = StrokeCap.Round
                            )
                            // The percentage is the same fraction scaled and rounded. For example,
                            // 0.75 becomes 75f and then "75%".
                            Text(
                                text = "${(progressState.floatValue * 100f).roundToInt()}%",
                                style = StyleHelpers.textStyle(13.sp, colorResource(2131099792))
                            )
                        }
                    }
                    else -> {
                        // Only raises the dialog flag; the dialog itself is composed further down
                        // in this column while the flag stays true.
                        IconButton(onClick = { showDialog.value = true }) {
                            // Receives retryState unchanged, so the button's content follows that
                            // state independently of uiState.
                            QuizStatusContent(retryState)
                        }
                    }
                }
            }

            VerticalSpacer(16.dp)

            // ── Nome do arquivo selecionado ────────────────────────────────
            val fileName = selectedFile.value?.name ?: ""
            // A null file becomes "" through the elvis operator, so the fallback string resource
            // shows both when no file is selected and when the name is blank.
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = if (fileName.isBlank()) stringResource(2132018226) else fileName,
                style = StyleHelpers.resourceTextStyle(2131165464, 2131100854),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            // ── Mensagem de status ─────────────────────────────────────────
            if (uiState.value !is ServiceResultLoading) {
                // The status line is shown only outside loading, so the progress ring appears
                // alone while a request runs.
                VerticalSpacer(8.dp)
                // Picks one of two string resources depending on whether a file name exists.
                Text(
                    text = stringResource(
                        if (fileName.length == 0) 2132017183
                        else 2132017408
                    ),
                    style = StyleHelpers.resourceTextStyle(2131165462, 2131100851)
                )
            }

            // ── Diálogo ────────────────────────────────────────────────────
            if (showDialog.value) {
                // Passes the same fragment object as item. onRetry only clears the flag, which
                // removes the dialog from composition.
                QuestionPageView(
                    item = viewModel,
                    onRetry = { showDialog.value = false }
                )
            }
        }
    }

    // ── Reage à mudança do arquivo selecionado ─────────────────────────────
    LaunchedEffect(selectedFile.value) {
        // Runs on first composition and again whenever a non-equal File value becomes the key,
        // cancelling any previous run still in progress.
        viewModel.onSelectedFileChanged(selectedFile.value)
    }

    // ── Reage à mudança do estado ──────────────────────────────────────────
    LaunchedEffect(uiState.value) {
        // Keyed on the result value, so consecutive equal results do not notify the fragment
        // again, while each distinct result triggers exactly one call.
        viewModel.onUiStateChanged(uiState.value)
    }
}
