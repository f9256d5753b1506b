/*
 * Builds one dependency per call for a Koin-style definition: the id fixed at construction selects
 * a branch of the when, which either constructs the object directly or first resolves its
 * collaborators from the given scope. The result is typed Any, so the caller must know which id
 * yields which type. Branches link through qualifiers: id 22 uses the OkHttpClient named
 * "transferOkHttpClient", id 23 uses the Retrofit named "transferRetrofit", id 28 uses the client
 * named "OkHttpClient", and the fallback uses the Retrofit named "retrofit". Registrations must
 * therefore bind those names. Only id 9 reads the call parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.ui.main.ViewModel2
import app.community.CommunityViewModel
import app.createpost.CreatePostViewModel
import app.events.InputValidationViewModel
import app.editnotebook.EditNotebookViewModel
import app.home.HomeViewModel
import app.purchases.MyPurchasesViewModel
import app.upload.UploadRepository as LessonUploadRepository
import app.media2.MediaListViewModel
import app.network.AppApi
import app.network.AuthHeaderInterceptor
import app.network.FileApi
import app.network.LiveDataHolder
import app.notebook.NotebookViewModel
import app.notifications.NotificationsViewModel
import app.diff.QueryViewModel
import jb.RegisterViewModel
import app.session.AppFeatures
import app.session.UserSession
import stories.StoriesTagsViewModel
import app.shop.AnalyticsTracker
import app.shop.BooleanDeserializer
import app.shop.PreferenceStore
import app.subscriptions.MySubscriptionsViewModel
import viewmodel.QuestionViewModel
import com.garreno.app.R
import com.garreno.app.di.download.DownloadFileService
import com.garreno.persistence.model.Configs
import com.garreno.persistence.model.User
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import com.google.gson.reflect.TypeToken
import app.data.DataSource
import app.data.LessonRepository
import app.data.MediaRepository
import app.data.RemoteSource
import app.data.UploadRepository
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Koin definitions; [id] selects which dependency is created.
 */
class DependencyDefinition(val id: Int) : (Scope, ParametersHolder) -> Any {

    /**
     * Any id without its own branch falls to the final else, including negative ids, and returns
     * an AppApi created from the Retrofit named "retrofit". For example, id 29 or -1 both yield
     * AppApi.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any
    {
        return when (id) {
            0 -> StoriesTagsViewModel()

            // The session is assembled by hand. Its store and three LiveData holders are assigned
            // before setUser, clearUser and setCastKey run, so those calls find them already set.
            1 -> {
                val preferenceStore = scope.get<PreferenceStore>()
                scope.get<AnalyticsTracker>()
                val session = UserSession()
                session.preferenceStore = preferenceStore
                session.userData = MutableLiveData()
                session.configsData = MutableLiveData()
                session.castKeyData = MutableLiveData()

                // A user stored under "logged_user" is applied with setUser. When load returns
                // null, clearUser runs instead.
                val user = preferenceStore.load(User::class.java, "logged_user")
                if (user == null) {
                    session.clearUser()
                } else {
                    session.setUser(user)
                }

                // Stored configs are published to configsData and written back under the same
                // "configs" key before the session is returned.
                val configs = preferenceStore.load(Configs::class.java, "configs")
                session.configsData.value = configs
                session.preferenceStore.save(configs, "configs")
                // The cast key is read as a plain String under "cast_key" and passed to setCastKey
                // exactly as loaded.
                session.setCastKey(preferenceStore.load(String::class.java, "cast_key"))

                session
            }

            2 -> {
                val p = scope.get<MediaRepository>()

                MediaListViewModel(
                    repo = p,
                )
            }

            3 -> {
                val repo = scope.get<LessonRepository>()

                MyPurchasesViewModel(repo)
            }

            4 -> {
                val dataSource = scope.get<LessonRepository>()

                MySubscriptionsViewModel(dataSource)
            }

            5 -> {
                val remote = scope.get<RemoteSource>()

                QueryViewModel(remote)
            }

            6 -> {
                val remote = scope.get<RemoteSource>()
                val holder = scope.get<UserSession>()

                // The notebook saves notes through NoteLaunchFunction(remote, holder).
                NotebookViewModel(remote, holder)
            }

            7 -> {
                val repo = scope.get<LessonRepository>()

                EditNotebookViewModel(repo)
            }

            8 -> {
                val dataSource = scope.get<RemoteSource>()
                val lessonLocal = scope.get<DataSource>()

                ViewModel2(
                    dataSourceLocal = lessonLocal,
                    dataSourceRemote = dataSource,
                )
            }

            // Id 9 must be resolved with a Long among its parameters. That lesson id is forwarded,
            // with no qualifier, to the LessonUploadRepository definition, so each
            // QuestionViewModel gets an uploader built for its own lesson.
            9 -> {
                val lessonID = params.get<Long>()
                val repo = scope.getWithParameters<LessonUploadRepository>(
                    LessonUploadRepository::class,
                    null,
                    parametersOf(lessonID)
                )
                val userData = scope.get<UserSession>()

                QuestionViewModel(
                    uploader = repo,
                    holder = userData
                )
            }

            10 -> {
                val emailValidationUseCase = scope.get<RemoteSource>()

                InputValidationViewModel(emailValidationUseCase)
            }

            // SavedStateHandle is resolved from the scope, so ids 11, 13, 14 and 15 can only be
            // created where the scope can supply one.
            11 -> {
                val emailValidationUseCase = scope.get<RemoteSource>()
                val uploadRepository = scope.get<UploadRepository>()
                val savedStateHandle = scope.get<SavedStateHandle>()

                RegisterViewModel(
                    remote = emailValidationUseCase,
                    upload = uploadRepository,
                    savedStateHandle = savedStateHandle,
                )
            }

            12 -> LiveDataHolder()

            13 -> {
                val repo     = scope.get<LessonRepository>()
                val savedState = scope.get<SavedStateHandle>()

                HomeViewModel(repo, savedState)
            }

            14 -> {
                val p1 = scope.get<MediaRepository>()
                val handle = scope.get<SavedStateHandle>()

                CommunityViewModel(p1)
            }

            15 -> {
                val p1 = scope.get<MediaRepository>()
                val repo = scope.get<UploadRepository>()
                val handle = scope.get<SavedStateHandle>()

                CreatePostViewModel(
                    repo = p1,
                    interval = repo,
                    handle = handle
                )
            }

            16 -> {
                val p1 = scope.get<RemoteSource>()
                val p2 = scope.get<MediaRepository>()

                NotificationsViewModel(p1, p2)
            }

            17 -> DownloadFileService()

            // AppFeatures receives the shared UserSession by assignment after construction rather
            // than through its constructor.
            18 -> {
                val session = scope.get<UserSession>()
                val features = AppFeatures()
                features.session = session

                features
            }

            // Ids 19 and 20 return plain String constants, one with the "://" suffix and one
            // without. Callers cast the Any result back to String.
            19 -> "exampleapp://"

            20 -> "exampleapp"

            // Client for long transfers. It allows HTTP/1.1 only and keeps up to 6 idle
            // connections for 20 minutes. Each of the connect, read and write timeouts is 1200 s,
            // that is 20 minutes.
            21 -> {
                val logging = HttpLoggingInterceptor()
                logging.level = HttpLoggingInterceptor.Level.NONE

                OkHttpClient.Builder()
                    .protocols(listOf(Protocol.HTTP_1_1))
                    .addInterceptor(logging)
                    .connectionPool(ConnectionPool(6, 20L, TimeUnit.MINUTES))
                    .connectTimeout(1200L, TimeUnit.SECONDS)
                    .readTimeout(1200L, TimeUnit.SECONDS)
                    .writeTimeout(1200L, TimeUnit.SECONDS)
                    .build()
            }

            // Gson runs in lenient strictness here, so it accepts JSON outside strict syntax, such
            // as unquoted names. Requests go through the OkHttpClient named
            // "transferOkHttpClient".
            22 -> {
                // Retrofit requires the base URL to end in "/", and relative endpoint paths
                // resolve against it. The system property backend.url (e.g. a local test
                // server) replaces the default backend.
                Retrofit.Builder()
                    .baseUrl(System.getProperty("backend.url") ?: "https://backend.example/api/v1/")
                    .addConverterFactory(
                        GsonConverterFactory.create(GsonBuilder().setStrictness(Strictness.LENIENT).create())
                    )
                    .client(scope.get<OkHttpClient>(qualifier = named("transferOkHttpClient")))
                    .build()
            }

            // FileApi is created from the Retrofit named "transferRetrofit", so its calls use
            // whatever client and base URL that Retrofit holds.
            23 -> scope.get<Retrofit>(qualifier = named("transferRetrofit")).create(FileApi::class.java)

            // A new pool of 5 fixed threads is created each time this branch runs. Its threads
            // stay alive until the pool is shut down.
            24 -> Executors.newFixedThreadPool(5)

            // Returns the Int id of the raw resource, not its content; reading the content needs a
            // Context.
            25 -> R.raw.subscribe_description

            26 -> {
                // The interceptor receives the UserSession and the LiveDataHolder from the scope,
                // so both must be resolvable whenever this interceptor is created.
                val preferenceStore = scope.get<UserSession>()
                val liveDataHolder = scope.get<LiveDataHolder>()

                AuthHeaderInterceptor(
                    preferenceStore = preferenceStore,
                    liveDataHolder = liveDataHolder,
                )
            }

            // Unlike id 21, this client keeps OkHttp's default protocols and connection pool and
            // uses 30 s for each timeout.
            27 -> {
                val logging = HttpLoggingInterceptor()
                // Level NONE makes the logging interceptor pass requests and responses through
                // without writing anything.
                logging.level = HttpLoggingInterceptor.Level.NONE

                // The HTTP cache lives in the app's cache directory, which the system may clear;
                // OkHttp needs its size bound, here 10 MiB.
                val cacheDir = scope.androidContext().cacheDir
                val cache = Cache(cacheDir, 10L * 1024 * 1024)

                // Application interceptors run in the order added: CacheControlInterceptor, then
                // the scope's Interceptor, then logging.
                OkHttpClient.Builder()
                    .cache(cache)
                    .addInterceptor(CacheControlInterceptor(scope))
                    .addInterceptor(scope.get<Interceptor>())
                    .addInterceptor(logging)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build()
            }

            28 -> {
                // The anonymous TypeToken subclass captures the Boolean type so
                // BooleanDeserializer can be registered for it. Gson then routes values of that
                // type through the deserializer, on top of lenient parsing.
                val type = object : TypeToken<Boolean>() {}.type

                val gson = GsonBuilder().registerTypeAdapter(type, BooleanDeserializer()).setStrictness(Strictness.LENIENT).create()

                // Same base URL setting as id 22.
                Retrofit.Builder()
                    .baseUrl(System.getProperty("backend.url") ?: "https://backend.example/api/v1/")
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(scope.get<OkHttpClient>(qualifier = named("OkHttpClient")))
                    .build()
            }

            else -> scope.get<Retrofit>(qualifier = named("retrofit")).create(AppApi::class.java)
        }
    }
}
