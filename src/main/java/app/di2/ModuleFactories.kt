/*
 * Builds the objects the app's Koin definitions ask for: repositories, view models, a shared
 * tracker and the media3 player parts, with the branch chosen by the id fixed at construction.
 * Most branches cast the first argument to a Koin Scope and resolve each dependency by class
 * through scope.get. The matching definition must therefore be resolvable, or Koin throws at that
 * lookup. Ids 20 and 21 are fold steps over a CoroutineContext rather than definitions. The player
 * branches meet through the scope: the else branch resolves an AdaptiveTrackSelection.Factory,
 * which is the type case 28 returns.
 */
package app.di2

import android.app.Application
import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.datasource.DataSource
import androidx.media3.common.C
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

import androidx.lifecycle.SavedStateHandle

import profile.EditProfileViewModel
import app.casttv.CastTVViewModel
import app.password.ChangePasswordViewModel
import app.commands.PdfViewModel
import app.data.LessonRepository
import app.data.MediaRepository
import app.data.RemoteSource
import app.data.UploadRepository
import downloads.DownloadsViewModel
import app.feature.ProfileEditViewModel
import app.downloadsbyproduct.DownloadsByProductViewModel
import app.files.FileRepository
import emailconfirmation.EmailConfirmationViewModel
import app.lessondetail.LessonDetailViewModel
import app.network.FileApi
import passwordrecovery.PasswordRecoveryViewModel
import app.player4.PlayerController
import app.productdetail.ProductDetailViewModel
import app.data.UserRepository
import app.account.ProfileViewModel
import search.SearchViewModel
import app.session.AppFeatures
import app.session.UserSession
import app.settings.SettingsViewModel
import app.shop.AnalyticsTracker
import app.shop.PreferenceStore
import app.startup.StartupViewModel
import app.ui.misc.TermsViewModel
import webvideo.WebVideoViewModel

/**
 * Definitions for the DI modules; [id] selects what [invoke] builds.
 */
class ModuleFactories(@JvmField val id: Int) : (Any?, Any?) -> Any? {

    /**
     * Cases 20 to 22 read first as a fold accumulator and second as the element. Every other case
     * reads only first, as a Koin Scope, or neither argument. An argument of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Every branch builds a new object on each call except case 8, which hands back a cached
        // one. Koin's definition kind, which wraps this function, decides whether a result is then
        // reused.
        return when (id) {
            0 -> {
                val scope = first as Scope
                // Dependencies are fetched by class through scope.get and cast, in the order the
                // constructor takes them.
                val context = scope.get<Any>(Context::class, null, null) as Context
                val fileApi = scope.get<Any>(FileApi::class, null, null) as FileApi
                // Case 0 gets Context through a plain scope.get lookup, as case 19 does, so a
                // Context definition must be resolvable. Other cases use Koin's androidContext or
                // androidApplication helpers instead.
                FileRepository(context, fileApi)
            }
            1 -> {
                val scope = first as Scope
                val mediaRepository = scope.get<Any>(MediaRepository::class, null, null) as MediaRepository
                val remoteSource = scope.get<Any>(RemoteSource::class, null, null) as RemoteSource
                val lessonRepository = scope.get<Any>(LessonRepository::class, null, null) as LessonRepository
                val appFeatures = scope.get<Any>(AppFeatures::class, null, null) as AppFeatures
                // The four lookups run in the listed order. If one is missing, Koin throws at that
                // lookup and the view model is never built.
                StartupViewModel(mediaRepository, remoteSource, lessonRepository, appFeatures)
            }
            2 -> {
                val scope = first as Scope
                val remoteSource = scope.get<Any>(RemoteSource::class, null, null) as RemoteSource
                TermsViewModel(remoteSource)
            }
            3 -> {
                val scope = first as Scope
                val remoteSource = scope.get<Any>(RemoteSource::class, null, null) as RemoteSource
                val userSession = scope.get<Any>(UserSession::class, null, null) as UserSession
                CastTVViewModel(remoteSource, userSession)
            }
            4 -> {
                val scope = first as Scope
                val lessonRepository = scope.get<Any>(LessonRepository::class, null, null) as LessonRepository
                val fileRepository = scope.get<Any>(FileRepository::class, null, null) as FileRepository
                // SavedStateHandle is resolved by class like the repositories, so the lookup only
                // succeeds when the scope can supply one at creation time. The same holds for
                // cases 5, 6, 11, 12 and 13.
                val handle = scope.get<Any>(SavedStateHandle::class, null, null) as SavedStateHandle
                ProductDetailViewModel(lessonRepository, fileRepository, handle)
            }
            5 -> {
                val scope = first as Scope
                val lessonRepository = scope.get<Any>(LessonRepository::class, null, null) as LessonRepository
                val mediaRepository = scope.get<Any>(MediaRepository::class, null, null) as MediaRepository
                val uploadRepository = scope.get<Any>(UploadRepository::class, null, null) as UploadRepository
                val userSession = scope.get<Any>(UserSession::class, null, null) as UserSession
                val handle = scope.get<Any>(SavedStateHandle::class, null, null) as SavedStateHandle
                LessonDetailViewModel(lessonRepository, mediaRepository, uploadRepository, userSession, handle)
            }
            6 -> {
                val scope = first as Scope
                val remoteSource = scope.get<Any>(RemoteSource::class, null, null) as RemoteSource
                val handle = scope.get<Any>(SavedStateHandle::class, null, null) as SavedStateHandle
                PasswordRecoveryViewModel(remoteSource, handle)
            }
            // This branch has no dependencies, so the argument is never read, and a null first is
            // accepted here and in case 14.
            7 -> SettingsViewModel()
            8 -> {
                val context = (first as Scope).androidContext()
                // The tracker lives in the shared AnalyticsTracker.instance. It is created from
                // the Android context on the first call only, and later calls return that same
                // object even when they come from another scope.
                if (AnalyticsTracker.instance == null) {
                    AnalyticsTracker.instance = AnalyticsTracker(context)
                }
                AnalyticsTracker.instance!!
            }
            9 -> {
                val scope = first as Scope
                val fileRepository = scope.get<Any>(FileRepository::class, null, null) as FileRepository
                val lessonRepository = scope.get<Any>(LessonRepository::class, null, null) as LessonRepository
                PdfViewModel(fileRepository, lessonRepository)
            }
            10 -> {
                val scope = first as Scope
                val application: Application = scope.androidApplication()
                val remoteSource = scope.get<Any>(RemoteSource::class, null, null) as RemoteSource
                // androidApplication only works when Koin was started with an Android context;
                // otherwise Koin throws here, as it does in cases 15, 25, 27 and the else branch.
                ChangePasswordViewModel(application, remoteSource)
            }
            11 -> {
                val scope = first as Scope
                val remoteSource = scope.get<Any>(RemoteSource::class, null, null) as RemoteSource
                val handle = scope.get<Any>(SavedStateHandle::class, null, null) as SavedStateHandle
                ProfileViewModel(remoteSource, handle)
            }
            12 -> {
                val scope = first as Scope
                val remoteSource = scope.get<Any>(RemoteSource::class, null, null) as RemoteSource
                val uploadRepository = scope.get<Any>(UploadRepository::class, null, null) as UploadRepository
                val handle = scope.get<Any>(SavedStateHandle::class, null, null) as SavedStateHandle
                EditProfileViewModel(remoteSource, uploadRepository)
            }
            13 -> {
                val scope = first as Scope
                val lessonRepository = scope.get<Any>(LessonRepository::class, null, null) as LessonRepository
                scope.get<Any>(RemoteSource::class, null, null) as RemoteSource
                val handle = scope.get<Any>(SavedStateHandle::class, null, null) as SavedStateHandle
                SearchViewModel(lessonRepository, handle)
            }
            14 -> WebVideoViewModel()
            15 -> {
                val scope = first as Scope
                val remoteSource = scope.get<Any>(RemoteSource::class, null, null) as RemoteSource
                EmailConfirmationViewModel(scope.androidApplication(), remoteSource)
            }
            16 -> {
                val scope = first as Scope
                val profileRepository = scope.get<Any>(UserRepository::class, null, null) as UserRepository
                ProfileEditViewModel(profileRepository)
            }
            17 -> {
                val scope = first as Scope
                val lessonRepository = scope.get<Any>(LessonRepository::class, null, null) as LessonRepository
                DownloadsViewModel(lessonRepository)
            }
            18 -> {
                val scope = first as Scope
                val remoteSource = scope.get<Any>(RemoteSource::class, null, null) as RemoteSource
                DownloadsByProductViewModel(remoteSource)
            }
            19 -> {
                val scope = first as Scope
                val context = scope.get<Any>(Context::class, null, null) as Context
                PreferenceStore(context)
            }
            20 -> {
                val element = second as CoroutineContext.Element
                var result = first
                if (element is ThreadContextElement<*>) {
                    // An accumulator that is not an Int, such as an element stored by an earlier
                    // step, counts as 1.
                    val count = first as? Int ?: 1
                    // Folding from 0 over A (a ThreadContextElement), B (another one) and a plain
                    // element: A turns 0 into A, B turns A into 1 + 1 = 2, and the plain element
                    // leaves 2. The result is the element itself when there is exactly one, their
                    // count when there are more, and 0 when there are none.
                    result = if (count == 0) element else count + 1
                }
                result
            }
            21 -> {
                var found = first as ThreadContextElement<*>?
                val element = second as CoroutineContext.Element
                // The first ThreadContextElement met is kept. Once found is non-null, later
                // elements are passed over, and the result stays null if the context holds none.
                if (found == null) {
                    found = if (element is ThreadContextElement<*>) element else null
                }
                found
            }
            // kotlinx.coroutines' own fold that records each ThreadContextElement's old value in
            // its private ThreadState; the library runs its copy, and this one has no caller.
            22 -> throw UnsupportedOperationException("thread context state fold belongs to kotlinx.coroutines")
            23 -> {
                val scope = first as Scope
                val dataSourceFactory = scope.get<Any>(DataSource.Factory::class, null, null) as DataSource.Factory
                val userSession = scope.get<Any>(UserSession::class, null, null) as UserSession
                // PlayerController gets its DataSource.Factory by lookup, so it loads media
                // through whichever factory is registered for that type.
                PlayerController(dataSourceFactory, userSession)
            }
            // Movie content (3) with media usage (1).
            24 -> AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).setUsage(C.USAGE_MEDIA).build()
            25 -> {
                val application: Application = (first as Scope).androidApplication()
                // With decoder fallback on, media3 tries a lower-priority decoder when the
                // preferred one fails to initialise, instead of failing playback.
                DefaultRenderersFactory(application).setEnableDecoderFallback(true)
            }
            26 -> {
                // Buffer durations (min 50000, max 50000, 2000 to start playback, 4000 after a
                // rebuffer); the builder validates them before the load control is built.
                DefaultLoadControl.Builder().setBufferDurationsMs(50000, 50000, 2000, 4000).build()
            }
            27 -> {
                // The meter is built on the application context taken from the Koin Android
                // application, not on a Context resolved by class.
                val applicationContext: Context = (first as Scope).androidApplication().applicationContext
                // Every network type starts from the same initial estimate of 600000 bit/s.
                DefaultBandwidthMeter.Builder(applicationContext).setInitialBitrateEstimate(600000L).build()
            }
            // Bandwidth fraction 0.7 and buffered fraction 0.75 (the library defaults), quality
            // raised after 4000 ms, lowered within 25000 ms.
            28 -> AdaptiveTrackSelection.Factory(4000, 25000, 25000, 0.7f)
            else -> {
                // Any id outside 0 to 28, negative ids included, builds the track selector. Video
                // is limited to 1280x720; the builder starts from the selector's own parameters.
                // The further boolean switches the first commit sets could not be identified from
                // their obfuscated field names and are left at their defaults.
                val application: Application = (first as Scope).androidApplication()
                // first is cast to Scope again for this lookup. The factory resolved is whatever
                // is registered for AdaptiveTrackSelection.Factory, the type case 28 returns, so
                // its 4000 and 25000 ms thresholds apply only if that case backs the definition.
                val selectionFactory = (first as Scope).get<Any>(AdaptiveTrackSelection.Factory::class, null, null) as AdaptiveTrackSelection.Factory
                // The selector uses this factory whenever it builds an adaptive selection across
                // several tracks of one group.
                val trackSelector = DefaultTrackSelector(application, selectionFactory)
                trackSelector.setParameters(trackSelector.buildUponParameters().setMaxVideoSize(1280, 720))
                // The selector itself is returned, with the 1280x720 cap already set in its
                // parameters.
                trackSelector
            }
        }
    }
}
