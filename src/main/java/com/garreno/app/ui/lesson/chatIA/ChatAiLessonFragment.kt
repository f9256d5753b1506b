/*
 * Shows the AI chat lesson as a Compose screen inside a fragment. Both the screen's close callback
 * and every pause of the fragment call dismiss, so leaving the fragment paused ends the chat.
 */
package com.garreno.app.ui.lesson.chatIA

import app.ui3.TrackedScreenFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

class ChatAiLessonFragment : TrackedScreenFragment() {
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.Default)
            setContent {
                ChatAiLessonScreen { dismiss() }
            }
        }
    }

    override fun onPause() {
        super.onPause()

        dismiss()
    }
}
