package modules

import app.gamification2.GamificationApi
import app.gamification2.GamificationRepository
import app.repository.Repository
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * What GamificationActivity loads: GamificationApi on the app's Retrofit client (same backend,
 * same session header) and the repository ScreenViewModel reads through.
 */
object GamificationModules {
    val networkModule = module {
        single { get<Retrofit>(named("retrofit")).create(GamificationApi::class.java) }
    }

    val repositoryModule = module {
        single<Repository> { GamificationRepository(get()) }
    }
}
