/*
 * Lets the user pick how to cast: three buttons start the sample (Stagefright), preset or FFmpeg
 * method through the view model. Each button first asks its factory whether a cast session is
 * already connected. If so, it only opens a dialog. If not, it calls a view model save method and
 * observes the returned resource, and CastResult.SUCCESS opens the expanded controller. The preset
 * button's dialog is a high-bitrate confirmation whose OK runs the FFmpeg save and can release the
 * player and pop the back stack on failure results. Separately, a cast state listener is
 * registered while the fragment is resumed; it drives isConnected, and when that turns true the
 * expanded controller opens.
 */
package com.garreno.app.ui.cast

import app.ui3.BaseFragment
import castmethod.CastMethodViewModel
import androidx.compose.ui.platform.ViewCompositionStrategy
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.navArgs
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener

class ChooseCastMethodFragment: BaseFragment() {

    private val viewModel by navArgs<CastMethodViewModel>()

    /** The lesson and the post the chooser was opened with; either may be null. */
    val lesson: Lesson? get() = viewModel.lesson
    val post: Post? get() = viewModel.post

    /**
     * Lazy, so castMethodViewProvider is asked for a factory only on the first click of the button
     * that uses it; the composition itself never touches these.
     */
    private val factoryFFmpegCast by lazy { castMethodViewProvider.getFactoryFFmpegCast() }
    private val factoryPresetCast by lazy { castMethodViewProvider.getFactoryPresetCast() }
    private val factoryStagefright by lazy { castMethodViewProvider.getFactoryStagefrightCast() }

    /**
     * Starts false and is written only by castStateListener; its observer is set up in onResume.
     */
    private val isConnected = MutableLiveData(false)

    /**
     * Only CONNECTED sets true; NOT_CONNECTED, NO_DEVICES_AVAILABLE and CONNECTING set false.
     */
    private val castStateListener = CastStateListener { state ->
        isConnected.value = (state == CastState.CONNECTED)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the view exists.
        setupSharedTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view leaves the window, so it follows the fragment view across back-stack
            // changes.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ThemedFragmentScreen {
                    // These three flags survive recomposition but are not saved across
                    // configuration changes, so an open dialog closes on rotation.
                    var openPresentAlertDialog by remember { mutableStateOf(false) }
                    var openFFmpegAlertDialog by remember { mutableStateOf(false) }
                    var openStagefrightAlertDialog by remember { mutableStateOf(false) }

                    Surface(modifier = Modifier.fillMaxSize()) {

                        // The first true flag wins, so at most one dialog shows, checked in the
                        // order preset, Stagefright, FFmpeg; the button column below is composed
                        // in either case.
                        when {
                            openPresentAlertDialog -> {
                                // High-bitrate confirmation shown by the preset button while
                                // already connected; Cancel, outside dismissal and any error from
                                // the save all just clear the flag.
                                AlertDialog(
                                    title = R.string.high_bitrate.toStringLocalized(),
                                    text = {
                                        Column {
                                            Text(text = R.string.selected_bitrate.toStringLocalized())
                                            Text(text = VideoPresetCast.HIGHQ.name, fontWeight = FontWeight.SemiBold)
                                            Text(text = R.string.change_it_via_video_player_settings.toStringLocalized())
                                            Text(text = R.string.cast_alert_high_bitrate_text.toStringLocalized())
                                        }
                                    },
                                    negativeTitle = R.string.cancel.toStringLocalized(),
                                    positiveTitle = R.string.ok.toStringLocalized(),
                                    negativeOnClicked = {
                                        openPresentAlertDialog = false
                                    },
                                    positiveOnClicked = {
                                        launchInLifecycle {
                                            // OK saves the FFmpeg method with the alert analytics
                                            // source and HIGHQ; a null success value is skipped by
                                            // it?.let.
                                            viewModel.saveChosenViaFfmpeg(
                                                CastPreset.Setup.RESOLVER_DRM_PLAYER,
                                                CastPreset.Analytics.RESOLVER_ALERT,
                                                VideoPresetCast.HIGHQ
                                            ).observe(viewLifecycleOwner) { resource ->
                                                resource.handleResource(
                                                    loading = {

                                                    },
                                                    success = {
                                                        it?.let {
                                                            when(it) {
                                                                // On success the controller opens and
                                                                // openPresentAlertDialog is left unchanged.
                                                                CastResult.SUCCESS -> {
                                                                    openExpandedController()
                                                                }
                                                                // Both failure results close the dialog and hand a
                                                                // new empty EpisodeEntity to
                                                                // releaseVideoPlayerAndGoSearchPopBackStack; they
                                                                // differ only in the boolean, false here and true
                                                                // for FAILED_UNTITLED_METHOD. Other results do
                                                                // nothing.
                                                                CastResult.FAILED_USE_FALLBACK_METHOD -> {
                                                                    openPresentAlertDialog = false
                                                                    releaseVideoPlayerAndGoSearchPopBackStack(EpisodeEntity(),false)
                                                                }
                                                                CastResult.FAILED_UNTITLED_METHOD -> {
                                                                    openPresentAlertDialog = false
                                                                    releaseVideoPlayerAndGoSearchPopBackStack(EpisodeEntity(),true)
                                                                }
                                                                else -> {

                                                                }
                                                            }
                                                        }
                                                    },
                                                    error = {
                                                        openPresentAlertDialog = false
                                                    }
                                                )
                                            }
                                        }
                                    },
                                    onDismiss = {
                                        openPresentAlertDialog = false
                                    },
                                )
                            }
                            // Notice only: the sole button is the negative one, labelled OK and
                            // tinted with the primary color, and there is no positive action.
                            openStagefrightAlertDialog -> {
                                AlertDialog(
                                    title = R.string.select_bitrate_alert.toStringLocalized(),
                                    text = {
                                        Text(text = R.string.select_bitrate_ajert_text.toStringLocalized())
                                    },
                                    negativeTitle = R.string.ok.toStringLocalized(),
                                    positiveTitle = null,
                                    negativeColor = MaterialTheme.colorScheme.primary,
                                    positiveOnClicked = null,
                                    negativeOnClicked = {
                                        openStagefrightAlertDialog = false
                                    },
                                    onDismiss = {
                                        openStagefrightAlertDialog = false
                                    },
                                )
                            }
                            // Same notice for the FFmpeg button, with the negative button's
                            // default color.
                            openFFmpegAlertDialog -> {
                                AlertDialog(
                                    title = R.string.select_bitrate_alert.toStringLocalized(),
                                    text = {
                                        Text(text = R.string.select_bitrate_ajert_text.toStringLocalized())
                                    },
                                    negativeTitle = R.string.ok.toStringLocalized(),
                                    positiveTitle = null,
                                    negativeOnClicked = {
                                        openFFmpegAlertDialog = false
                                    },
                                    onDismiss = {
                                        openFFmpegAlertDialog = false
                                    },
                                )
                            }
                        }

                        // Scrolls vertically so all three buttons stay reachable on short or
                        // landscape screens.
                        Column(modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState())
                        ) {
                            Button(
                                modifier = Modifier
                                    .padding(vertical = 8.dp)
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                onClick = {
                                    when {
                                        // When already connected, the click only shows the notice
                                        // and starts nothing.
                                        factoryStagefright.checkIfCastConnected() -> {
                                            openStagefrightAlertDialog = true
                                        }
                                        else -> {
                                            launchInLifecycle {
                                                // Starts the sample stream with the sample DRM setup
                                                // and no cookie; generalExtractor is passed through
                                                // unchanged.
                                                viewModel.saveChosenViaStagefright(
                                                    generalExtractor = generalExtractor,
                                                    url = PRESET_SAMPLE_STREAM_LINK_DRM,
                                                    source = CastPreset.Setup.SAMPLE_DRM_PLAYER,
                                                    firAnalyticsSource = CastPreset.Analytics.SAMPLE_STAGEFRIGHT,
                                                    cookie = null
                                                ).observe(viewLifecycleOwner) { resource ->
                                                    resource.handleResource(
                                                        loading = {

                                                        },
                                                        success = {
                                                            when(it) {
                                                                // Only SUCCESS acts; every other result and every
                                                                // error leave the screen as it is.
                                                                CastResult.SUCCESS -> {
                                                                    openExpandedController()
                                                                }
                                                                else -> {
                                                                }
                                                            }
                                                        },
                                                        error = {

                                                        }
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            ) {
                                Text(text = R.string.sample.toStringLocalized())
                            }

                            Button(
                                modifier = Modifier
                                    .padding(vertical = 8.dp)
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                onClick = {
                                    when {
                                        // Unlike the other buttons, the connected case opens the
                                        // high-bitrate dialog, whose OK goes through the FFmpeg
                                        // save rather than the preset one.
                                        factoryPresetCast.checkIfCastConnected() -> {
                                            openPresentAlertDialog = true
                                        }
                                        else -> {
                                            launchInLifecycle {
                                                // Saves the preset method with HIGHQ and the
                                                // OLD_PRESET_METHOD analytics source; only SUCCESS
                                                // is handled.
                                                viewModel.saveChosenPresentMethod(
                                                    CastPreset.Setup.RESOLVER_DRM_PLAYER,
                                                    CastPreset.Analytics.OLD_PRESET_METHOD,
                                                     VideoPresetCast.HIGHQ
                                                ).observe(viewLifecycleOwner) { resource ->
                                                    resource.handleResource(
                                                        loading = {

                                                        },
                                                        success = {
                                                            when(it) {
                                                                CastResult.SUCCESS -> {
                                                                    openExpandedController()
                                                                }
                                                                else -> {

                                                                }
                                                            }
                                                        },
                                                        error = {

                                                        }
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            ) {
                                Text(text = R.string.preset.toStringLocalized())
                            }
                            Button(
                                modifier = Modifier
                                    .padding(vertical = 8.dp)
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                onClick = {
                                    when {
                                        // Connected: show the FFmpeg notice instead of starting a
                                        // new cast.
                                        factoryFFmpegCast.checkIfCastConnected() ->  {
                                            openFFmpegAlertDialog = true
                                        }
                                        else -> {
                                            launchInLifecycle {
                                                // Same call as the high-bitrate dialog's OK but
                                                // tagged FFMPEG_PRESET for analytics, and failure
                                                // results are not handled here.
                                                viewModel.saveChosenViaFfmpeg(
                                                    CastPreset.Setup.RESOLVER_DRM_PLAYER,
                                                    CastPreset.Analytics.FFMPEG_PRESET,
                                                    VideoPresetCast.HIGHQ
                                                ).observe(viewLifecycleOwner) { resource ->
                                                    resource.handleResource(
                                                        loading = {

                                                        },
                                                        success = {
                                                            when(it) {
                                                                CastResult.SUCCESS -> {
                                                                    openExpandedController()
                                                                }
                                                                else -> {

                                                                }
                                                            }

                                                        },
                                                        error = {

                                                        }
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            ) {
                                Text(text = R.string.ffmpeg.toStringLocalized())
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so the listener runs only while resumed; a null castContext means
        // nothing was added and nothing is removed.
        castContext?.removeCastStateListener(castStateListener)
    }

    override fun onResume() {
        super.onResume()
        // With a null castContext no listener is added, so isConnected stays at its last value.
        castContext?.addCastStateListener(castStateListener)
        launchInLifecycle {
            // Clearing first keeps repeated resumes from stacking observers on isConnected.
            isConnected.removeObservers(viewLifecycleOwner)
            // A new observer gets the current value at once: if isConnected was left true before a
            // pause, resuming calls openExpandedController(true) again without a new state change.
            isConnected.observe(viewLifecycleOwner) { isConnected ->
                if(isConnected) {
                    openExpandedController(true)
                }
            }
        }
    }

}
