/*
 * Shows the gamification home screen. On creation it registers the network, repository, shared and
 * view-model Koin modules. It then sets the Compose content to HomeScreen, passing a view model
 * resolved through Koin and a mock list of posts with achievements.
 */
package br.com.alvebex.gamification

import android.os.Bundle
import app.di4.DependencyModules
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import org.koin.core.context.loadKoinModules
import modules.GamificationModules
import org.koin.compose.viewmodel.koinViewModel as viewModel

class GamificationActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before setContent, so the module list is already loaded when HomeScreen
        // calls viewModel().
        loadKoinModules(
            listOf(
                GamificationModules.networkModule,
                GamificationModules.repositoryModule,
                DependencyModules.sharedModule,
                DependencyModules.viewModelModule,
            ),
        )
        setContent {
            HomeScreen(viewModel(), mockPostsWithAchievements())
        }
    }
}
