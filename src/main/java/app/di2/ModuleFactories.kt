package app.di2

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations

import app.account.AccountViewModel
import app.cast.CastTVViewModelState
import app.changepassword.ChangePasswordViewModel
import app.commands.CallbackDispatcher
import app.commands.PdfViewModel
import app.data.LessonRepository
import app.data.MediaRepository
import app.data.RemoteSource
import app.data.UploadRepository
import downloads.DownloadsViewModel
import app.feature.ProfileEditViewModel
import app.feedback.FeedbackViewModel
import app.files.FileRepository
import app.help.HelpViewModel
import app.lessondetail.LessonDetailViewModel
import app.network.FileApi
import app.passwordrecovery.SwitchMapViewModel
import app.player4.PlayerController
import app.productdetail.ProductDetailViewModel
import app.profile.ProfileRepository
import app.profile.nav.ProfileNavViewModel
import app.search.SearchViewModel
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
class ModuleFactories(@JvmField val id: Int) : Bf.n_2<Any?, Any?, Any?> {

    /**
     * Cases 20 to 22 read first as a fold accumulator and second as the element. Every other case
     * reads only first, as a Kh.a_2, or neither argument. An argument of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (id) {
            0 -> {
                val scope = first as Kh.a_2
                // Dependencies are fetched by class through scope.a and cast, in the order the
                // constructor takes them.
                val context = scope.a(Context::class, null, null) as Context
                val fileApi = scope.a(FileApi::class, null, null) as FileApi
                FileRepository(context, fileApi)
            }
            1 -> {
                val scope = first as Kh.a_2
                val mediaRepository = scope.a(MediaRepository::class, null, null) as MediaRepository
                val remoteSource = scope.a(RemoteSource::class, null, null) as RemoteSource
                val lessonRepository = scope.a(LessonRepository::class, null, null) as LessonRepository
                val appFeatures = scope.a(AppFeatures::class, null, null) as AppFeatures
                StartupViewModel(mediaRepository, remoteSource, lessonRepository, appFeatures)
            }
            2 -> {
                val scope = first as Kh.a_2
                val remoteSource = scope.a(RemoteSource::class, null, null) as RemoteSource
                TermsViewModel(remoteSource)
            }
            3 -> {
                val scope = first as Kh.a_2
                val remoteSource = scope.a(RemoteSource::class, null, null) as RemoteSource
                val userSession = scope.a(UserSession::class, null, null) as UserSession
                CastTVViewModelState(remoteSource, userSession)
            }
            4 -> {
                val scope = first as Kh.a_2
                val lessonRepository = scope.a(LessonRepository::class, null, null) as LessonRepository
                val fileRepository = scope.a(FileRepository::class, null, null) as FileRepository
                val handle = scope.a(SavedStateHandle::class, null, null) as SavedStateHandle
                ProductDetailViewModel(lessonRepository, fileRepository, handle)
            }
            5 -> {
                val scope = first as Kh.a_2
                val lessonRepository = scope.a(LessonRepository::class, null, null) as LessonRepository
                val mediaRepository = scope.a(MediaRepository::class, null, null) as MediaRepository
                val uploadRepository = scope.a(UploadRepository::class, null, null) as UploadRepository
                val userSession = scope.a(UserSession::class, null, null) as UserSession
                val handle = scope.a(SavedStateHandle::class, null, null) as SavedStateHandle
                LessonDetailViewModel(lessonRepository, mediaRepository, uploadRepository, userSession, handle)
            }
            6 -> {
                val scope = first as Kh.a_2
                val remoteSource = scope.a(RemoteSource::class, null, null) as RemoteSource
                SwitchMapViewModel(remoteSource)
            }
            7 -> SettingsViewModel()
            8 -> {
                val context = q6.d_2.i(first as Kh.a_2)
                // Only the first call builds the shared instance. Later calls return it and ignore
                // the context from their own scope.
                if (AnalyticsTracker.instance == null) {
                    AnalyticsTracker.instance = AnalyticsTracker(context)
                }
                AnalyticsTracker.instance!!
            }
            9 -> {
                val scope = first as Kh.a_2
                val fileRepository = scope.a(FileRepository::class, null, null) as FileRepository
                val lessonRepository = scope.a(LessonRepository::class, null, null) as LessonRepository
                PdfViewModel(fileRepository, lessonRepository)
            }
            10 -> {
                val scope = first as Kh.a_2
                val remoteSource = scope.a(RemoteSource::class, null, null) as RemoteSource
                ChangePasswordViewModel(remoteSource)
            }
            11 -> {
                val scope = first as Kh.a_2
                scope.a(RemoteSource::class, null, null) as RemoteSource
                scope.a(SavedStateHandle::class, null, null) as SavedStateHandle
                ProfileNavViewModel()
            }
            12 -> {
                val scope = first as Kh.a_2
                val remoteSource = scope.a(RemoteSource::class, null, null) as RemoteSource
                val uploadRepository = scope.a(UploadRepository::class, null, null) as UploadRepository
                val handle = scope.a(SavedStateHandle::class, null, null) as SavedStateHandle
                AccountViewModel(remoteSource, uploadRepository, handle)
            }
            13 -> {
                val scope = first as Kh.a_2
                val lessonRepository = scope.a(LessonRepository::class, null, null) as LessonRepository
                scope.a(RemoteSource::class, null, null) as RemoteSource
                val searchViewModel = SearchViewModel()
                searchViewModel.repository = lessonRepository
                Transformations.switchMap(MutableLiveData<Any?>(), CallbackDispatcher(searchViewModel, 1))
                searchViewModel
            }
            14 -> WebVideoViewModel()
            15 -> HelpViewModel()
            16 -> {
                val scope = first as Kh.a_2
                val profileRepository = scope.a(ProfileRepository::class, null, null) as ProfileRepository
                ProfileEditViewModel(profileRepository)
            }
            17 -> {
                val scope = first as Kh.a_2
                val lessonRepository = scope.a(LessonRepository::class, null, null) as LessonRepository
                DownloadsViewModel(lessonRepository)
            }
            18 -> {
                val scope = first as Kh.a_2
                val remoteSource = scope.a(RemoteSource::class, null, null) as RemoteSource
                FeedbackViewModel(remoteSource)
            }
            19 -> {
                val scope = first as Kh.a_2
                val context = scope.a(Context::class, null, null) as Context
                PreferenceStore(context)
            }
            20 -> {
                // Fold step: counts the Ug.F0_2 elements of a context; a count of 0 yields the element itself.
                val element = second as rf.h_2
                var result = first
                if (element is Ug.F0_2<*>) {
                    // A count of 0 with a matching element returns the element itself. A non-Int
                    // accumulator counts as 1, so that match yields 2, and an Int 2 yields 3.
                    // Elements that are not Ug.F0_2 leave the accumulator as it was.
                    val count = first as? Int ?: 1
                    result = if (count == 0) element else count + 1
                }
                result
            }
            21 -> {
                // Fold step: keeps the first Ug.F0_2 element found.
                var found = first as Ug.F0_2<*>?
                val element = second as rf.h_2
                // Once an element is found, later elements never replace it. Until then, elements
                // that are not Ug.F0_2 keep it null.
                if (found == null) {
                    found = if (element is Ug.F0_2<*>) element else null
                }
                found
            }
            22 -> {
                // Fold step: applies each Ug.F0_2 element to the state and records the value it returns.
                val state = first as Zg.y_2
                val element = second as rf.h_2
                if (element is Ug.F0_2<*>) {
                    val oldState = element.p(state.a)
                    // state.d is the next free slot shared by b and c, so each value from p stays
                    // paired with its element. Both arrays need room for every matching element,
                    // or the write throws.
                    val index = state.d
                    state.b[index] = oldState
                    state.d = index + 1
                    state.c[index] = element
                }
                state
            }
            23 -> {
                val scope = first as Kh.a_2
                val dataSourceFactory = scope.a(c3.g_2::class, null, null) as c3.g_2
                val userSession = scope.a(UserSession::class, null, null) as UserSession
                PlayerController(dataSourceFactory, userSession)
            }
            24 -> W2.d_2(3, 0, 1, 1, 0)
            25 -> {
                val application: Application = q6.d_2.h(first as Kh.a_2)
                val factory = f3.m_2(application)
                // The flag is set before the factory is returned, so every caller receives it
                // already set.
                factory.c = true
                factory
            }
            26 -> {
                // Buffer durations are validated before the load control is built.
                f3.k_2.a(2000, 0, "bufferForPlaybackMs", "0")
                f3.k_2.a(4000, 0, "bufferForPlaybackAfterRebufferMs", "0")
                f3.k_2.a(50000, 2000, "minBufferMs", "bufferForPlaybackMs")
                f3.k_2.a(50000, 4000, "minBufferMs", "bufferForPlaybackAfterRebufferMs")
                f3.k_2.a(50000, 50000, "maxBufferMs", "minBufferMs")
                val allocator = x3.d_2()
                // The constructor takes the same 50000, 50000, 2000 and 4000 passed to the checks
                // above. Change a value here and in its check together.
                f3.k_2(allocator, 50000, 50000, 2000, 4000)
            }
            27 -> {
                val applicationContext: Context = q6.d_2.h(first as Kh.a_2).applicationContext
                // Initial capacity 8. Each e.m_2.k call receives the map together with a key and
                // value.
                val map = HashMap<Int, Long>(8)
                map.put(
                    e.m_2.k(
                        -9223372036854775807L, map,
                        e.m_2.k(
                            -9223372036854775807L, map,
                            e.m_2.k(
                                -9223372036854775807L, map,
                                e.m_2.k(
                                    -9223372036854775807L, map,
                                    e.m_2.k(
                                        -9223372036854775807L, map,
                                        e.m_2.k(
                                            -9223372036854775807L, map,
                                            e.m_2.k(1000000L, map, 0, 2), 3
                                        ), 4
                                    ), 5
                                ), 10
                            ), 9
                        ), 7
                    ),
                    -9223372036854775807L
                )
                // Every entry ends up with the same value.
                for (key in map.keys) {
                    // Overwriting only the values of existing keys leaves the key set unchanged
                    // while the loop iterates.
                    map.put(key, 600000L)
                }
                x3.f_2(applicationContext, map)
            }
            28 -> w3.b_2(0.7f, 0.75f, 4000, 25000, 0)
            else -> {
                // Any id outside 0 to 28, negative ids included, builds the track selector.
                val scope = first as Kh.a_2
                val application: Application = q6.d_2.h(scope)
                val selectionFactory = scope.a(w3.b_2::class, null, null) as w3.b_2
                val trackSelector = w3.q_2(application, selectionFactory)
                // The builder starts from the selector's own parameters and calls n() before its
                // fields are set. The built result goes back through j before the selector is
                // returned.
                val parameters = trackSelector.e()
                val builder = w3.j_2(parameters)
                builder.n()
                builder.z = true
                builder.H = true
                builder.G = true
                builder.P = true
                builder.K = true
                builder.J = true
                builder.L = true
                builder.a = 1280
                builder.b = 720
                trackSelector.j(w3.k_2(builder))
                trackSelector
            }
        }
    }
}
