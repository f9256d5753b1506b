package com.garreno.app.ui.lesson.chatIA

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import Ug.C_2
import app.chat.ChatAiLessonViewModel
import app.chat.ChatPollAction
import app.util3.AppUtils
import chat.SendMessage
import com.garreno.app.R
import org.koin.androidx.compose.koinViewModel
import u0.w_2

/**
 * The lesson's AI chat, full screen; onNavigationBack closes it. Send hands the typed question to
 * the view model with the network state; the generic error shows in a dialog.
 */
@Composable
fun ChatAiLessonScreen(onNavigationBack: () -> Unit) {
    val viewModel: ChatAiLessonViewModel = koinViewModel()
    val title = stringResource(R.string.chat_ai_title)
    val subtitle = stringResource(R.string.chat_ai_intro)
    val disclaimer = stringResource(R.string.chat_ai_disclaimer)
    val unavailable = stringResource(R.string.chat_ai_unavailable)
    val context = LocalContext.current
    // Runs once per entry into composition, with the strings resolved at that moment.
    LaunchedEffect(Unit) {
        viewModel.initialize(title, subtitle, disclaimer, unavailable)
    }
    val state = viewModel.uiState
    val listState = rememberLazyListState()
    // Each new message scrolls the list to its end.
    LaunchedEffect(state.messages.size) {
        ChatPollAction(w_2(listState))(object : C_2 { override val coroutineContext = this@LaunchedEffect.coroutineContext })
    }
    if (state.showDialog) {
        AlertDialog(
            onDismissRequest = viewModel::dismissDialog,
            confirmButton = { TextButton(onClick = viewModel::dismissDialog) { Text(text = stringResource(android.R.string.ok)) } },
            text = { Text(text = state.errorGenericMsg) },
        )
    }
    MaterialTheme {
        Column(modifier = Modifier.fillMaxSize().imePadding()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TextButton(onClick = onNavigationBack) { Text(text = stringResource(R.string.chat_ai_close)) }
                Text(text = title, style = MaterialTheme.typography.titleMedium)
            }
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth().padding(horizontal = 16.dp),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                items(state.messages) { message ->
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = if (message.isUserMessage) Alignment.CenterEnd else Alignment.CenterStart,
                    ) {
                        Text(
                            text = message.message,
                            modifier = Modifier
                                .background(
                                    if (message.isUserMessage) MaterialTheme.colorScheme.primaryContainer
                                    else MaterialTheme.colorScheme.surfaceVariant,
                                    RoundedCornerShape(12.dp),
                                )
                                .padding(12.dp),
                        )
                    }
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                OutlinedTextField(
                    value = viewModel.input.value,
                    onValueChange = { viewModel.input.value = it },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text(text = stringResource(R.string.chat_ai_hint)) },
                )
                Button(onClick = { viewModel.onAction(SendMessage(viewModel.input.value, AppUtils.isNetworkAvailable(context))) }) { Text(text = stringResource(R.string.chat_ai_send)) }
            }
        }
    }
}
