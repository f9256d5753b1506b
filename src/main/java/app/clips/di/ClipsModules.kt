package app.clips.di

import app.clips.sync.ClipSyncContext
import app.clips.sync.ClipsApi
import app.clips.sync.ClipsService
import br.com.alvebex.clips.ClipsAnalytics
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/** What the clips screen loads: its view model and analytics ... */
val clipsModule = module {
    viewModel { ClipSyncContext(get()) }
    single { ClipsAnalytics() }
}

/** ... and the clips service on the app's Retrofit client (same backend, same session header). */
val clipsDataModule = module {
    single { ClipsApi(get<Retrofit>(named("retrofit")).create(ClipsService::class.java)) }
}
