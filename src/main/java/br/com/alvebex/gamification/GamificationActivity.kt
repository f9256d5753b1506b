package br.com.alvebex.gamification

import android.os.Bundle
import app.di4.DependencyModules
import e.p_2
import f.c_2
import g5.e_2
import modules.GamificationModules

class GamificationActivity : p_2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before c_2.a, so the module list is already passed to e_2.p when HomeScreen
        // calls viewModel().
        e_2.p(
            listOf(
                GamificationModules.networkModule,
                GamificationModules.repositoryModule,
                DependencyModules.sharedModule,
                DependencyModules.viewModelModule,
            ),
        )
        c_2.a(this) {
            HomeScreen(viewModel(), mockPostsWithAchievements())
        }
    }
}
