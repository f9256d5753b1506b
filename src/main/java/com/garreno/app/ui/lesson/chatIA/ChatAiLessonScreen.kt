package com.garreno.app.ui.lesson.chatIA

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.util4.AppUtils

/**
 * The lesson's AI chat, full screen; onNavigationBack closes it.
 */
@Composable
fun ChatAiLessonScreen(onNavigationBack: () -> Unit) {
    AppUtils.ChatLessonScreen(Modifier, 0, onNavigationBack, rememberLazyListState())
}
