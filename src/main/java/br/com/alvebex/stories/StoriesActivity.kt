package br.com.alvebex.stories

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.request.RequestViewModel
import app.request.StoryRepository
import app.stories.StoriesActivityArgs
import app.stories2.storiesGroupContent
import org.koin.core.context.loadKoinModules
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The stories viewer: the groups handed in (StoriesActivityArgs: storiesGroup, startGroupPosition)
 * in a pager (StoriesScreen's storiesGroupContent), starting at the given group; closing it, or
 * the end of the last group, finishes the activity.
 */
class StoriesActivity : ComponentActivity() {

    val argsDelegate: Lazy<StoriesActivityArgs> = lazy { StoriesActivityArgs.fromBundle(intent.extras ?: Bundle()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadKoinModules(storiesModule)
        val args = argsDelegate.value
        setContent {
            Box(Modifier.fillMaxSize().background(Color.Black)) {
                storiesGroupContent(args.startGroupPosition, args.storiesGroup.stories) { finish() }
            }
        }
    }

    companion object {
        /** The stories screen's view model and its repository over the app's AppApi. */
        val storiesModule = module {
            factory { StoryRepository(get()) }
            viewModel { RequestViewModel(get()) }
        }
    }
}
