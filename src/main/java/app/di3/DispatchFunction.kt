package app.di3

import androidx.core.content.ContextCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import app.gamification3.ScreenViewModel
import app.repository.Repository
import app.util3.AppUtils
import com.garreno.app.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions; [id] selects what is built. Ids 0 and 1 are the player definitions of
 * DiModuleLambda kind 17, 5 the gamification ScreenViewModel of DependencyModules, 28 and 29 the
 * custom-tabs colours of SwitchFunction's module.
 */
class DispatchFunction(val id: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (id) {
        // The data source factory PlayerController and the players read media through.
        0 -> DefaultDataSource.Factory(AppUtils.resolveContext(scope))
        // A new player on every lookup, assembled from the singletons ModuleFactories 24 to 29
        // build; the audio attributes also let the player handle audio focus.
        1 -> ExoPlayer.Builder(AppUtils.resolveContext(scope), scope.get<DefaultRenderersFactory>())
            .setLoadControl(scope.get<DefaultLoadControl>())
            .setBandwidthMeter(scope.get<DefaultBandwidthMeter>())
            .setTrackSelector(scope.get<DefaultTrackSelector>())
            .setAudioAttributes(scope.get<AudioAttributes>(), true)
            .build()
        5 -> ScreenViewModel(scope.get<Repository>())
        // Navigation bar and toolbar colours of the custom tabs (same colour as
        // app.di5.DefinitionLambda 0 and 1 give the divider and the secondary toolbar).
        28 -> ContextCompat.getColor(AppUtils.resolveContext(scope), R.color.chart_red)
        29 -> ContextCompat.getColor(AppUtils.resolveContext(scope), R.color.chart_red)
        else -> throw IllegalStateException("no Koin definition $id")
    }
}
