/*
 * Keeps one (Any?) -> Any? entry point whose behaviour is fixed by the kind number given at
 * construction. The Koin branches add singletons through CommandText.single. When the module was
 * declared with createdAtStart, they also put each returned provider into the module's eager set.
 * Factory registrations go straight to indexPrimaryType with a FactoryInstanceFactory. The only
 * state is kind, so one instance can be invoked any number of times, and each call changes nothing
 * but the module or value passed in. The file-level suppressions and opt-in give access to Koin
 * members such as _createdAtStart, eagerInstances and indexPrimaryType.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import android.content.Context
import android.view.View
import androidx.media3.common.AudioAttributes
import androidx.media3.datasource.DataSource as MediaDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import app.account.ProfileViewModel
import app.casttv.CastTVViewModel
import app.chat.ChatAiLessonViewModel
import app.command.CommandText
import app.commands.CallbackDispatcher
import app.commands.PdfViewModel
import app.community.CommunityFragment2
import app.community.CommunityViewModel
import app.community.postdetail.AttachmentViewModel
import app.createpost.CreatePostViewModel
import app.data.DataSource
import app.data.LessonRepository
import app.data.MediaRepository
import app.data.RemoteSource
import app.data.UploadRepository
import app.data.UserRepository
import app.files.FileRepository
import service.ApiService
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import app.defaults.DefaultDefinitions
import app.di2.DependencyDefinition
import app.di2.FragmentDefinitions
import app.di2.ModuleFactories
import app.di2.ServiceDefinitions
import app.di2.ViewModelDefinitions
import app.diff.QueryViewModel
import app.di3.DispatchFunction
import downloads.DownloadsViewModel
import app.downloadsbyproduct.DownloadsByProductViewModel
import app.editnotebook.EditNotebookViewModel
import profile.EditProfileViewModel
import emailconfirmation.EmailConfirmationViewModel
import app.events.InputValidationViewModel
import di.modules.DefinitionFactory
import app.favorites.FavoritesViewModel
import app.session.AppFeatures
import app.home.HomeViewModel
import viewmodel.QuestionViewModel
import app.lessondetail.LessonDetailViewModel
import app.zenretec.LessonViewModel
import app.live.LiveCommentViewModel
import app.feature.ProfileEditViewModel
import androidx.compose.ui.graphics.painter.Painter
import app.media2.MediaListViewModel
import app.network.ApiResult
import app.network.AppApi
import app.network.FileApi
import app.network.LiveDataHolder
import app.notebook.NotebookViewModel
import app.notifications.NotificationsViewModel
import passwordrecovery.PasswordRecoveryViewModel
import app.player4.PlayerController
import app.settings.SettingsViewModel
import app.productdetail.ProductDetailViewModel
import app.password.ChangePasswordViewModel
import app.purchases.MyPurchasesViewModel
import app.quiz.QuizViewModel
import search.SearchViewModel
import app.session.UserSession
import app.shop.AnalyticsTracker
import app.shop.PreferenceStore
import app.startup.StartupViewModel
import jb.RegisterViewModel
import stories.StoriesTagsViewModel
import app.story.title.CertificatesViewModel
import app.subscriptions.MySubscriptionsViewModel
import app.ui.main.ViewModel2
import app.ui.misc.TermsViewModel
import app.ui.rating.CatalogViewModel
import viewmodel.EmptyViewModel
import app.webvideo.VideoPlayerViewModel
import webvideo.WebVideoPlayerFragment
import com.garreno.app.ui.app_disabled.AppDisabledFragment
import com.garreno.app.ui.auth.AuthFragment
import com.garreno.app.ui.auth.login.LoginFragment
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryEmailFragment
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryInfosFragment
import com.garreno.app.ui.auth.register.RegisterFragment
import com.garreno.app.ui.bottom_dialogs.BottomSheetDialogFragment
import com.garreno.app.ui.dialogs.RatingDialogFragment
import com.garreno.app.ui.lesson.attachments.AttachmentsFragment
import com.garreno.app.ui.lesson.chatIA.ChatAiLessonFragment
import com.garreno.app.ui.lesson.get_lesson.GetLessonFragment
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.lesson.pdf_reader.PDFReaderFragment
import com.garreno.app.ui.lesson.quiz.QuizFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment
import com.garreno.app.ui.main.cast_tv.CastTVFragment
import com.garreno.app.ui.main.change_password.ChangePasswordFragment
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.main.community.create_post.CreatePostFragment
import com.garreno.app.ui.main.community.create_post.select_post_type.SelectPostTypeFragment
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.ui.main.community.tags.PrivateTagPostsFragment
import com.garreno.app.ui.main.downloads.DownloadsFragment
import com.garreno.app.ui.main.downloads.downloads_by_product.DownloadsByProductFragment
import com.garreno.app.ui.main.edit_profile.EditProfileFragment
import com.garreno.app.ui.main.email_confirmation.EmailConfirmationFragment
import com.garreno.app.ui.main.favorites.FavoritesFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.home_menu.HomeMenuFragment
import com.garreno.app.ui.main.my_purchases.MyPurchasesFragment
import com.garreno.app.ui.main.notifications.NotificationsFragment
import com.garreno.app.ui.main.product_detail.ProductDescriptionFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.app.ui.main.profile.ProfileFragment
import com.garreno.app.ui.main.profile.my_subscriptions.MySubscriptionsFragment
import com.garreno.app.ui.main.profile.my_subscriptions.subscription_detail.SubscriptionDetailFragment
import com.garreno.app.ui.main.search.SearchFragment
import com.garreno.app.ui.main.settings.SettingsFragment
import com.garreno.app.ui.notebook.NotebookFragment
import com.garreno.app.ui.notebook.edit_notebook.EditNotebookFragment
import com.garreno.app.ui.notebook.read_notebook.ReadNotebookFragment
import com.garreno.app.ui.splash.SplashFragment
import com.garreno.app.ui.stories.camera.StoriesCameraFragment
import com.garreno.app.ui.stories.preview.StoriesPreviewFragment
import com.garreno.app.ui.stories.success.StoriesSuccessFragment
import com.garreno.app.ui.terms.TermsFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.concurrent.ExecutorService
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry
import retrofit2.Retrofit

/**
 * Several single-argument callbacks in one class; [kind] selects which one [invoke] runs.
 * Many of them register Koin definitions on the module they receive.
 */
class DiModuleLambda(val kind: Int) : (Any?) -> Any? {

    // The argument is not kept; this always builds the kind 22 callback.
    constructor(x: Any?) : this(22)

    /**
     * Registers 41 view model types as factories, all in the root scope with no qualifier. Each
     * type is paired with a prebuilt definition object that Koin invokes to build the instance. It
     * is reached from invoke for kind 13 with the module being declared, so it must run before
     * that module is handed to Koin for loading.
     */
    private fun registerRepositories(module: Module) {
        // A factory kind makes Koin run the definition on every lookup and keep no instance. Two
        // lookups of HomeViewModel, for example, yield two separate objects, so keeping one alive
        // across screens is left to whatever asks for it.
        val providerDefinitionKind = Kind.Factory
        // The root scope qualifier is part of every lookup key built below, so these types resolve
        // from the global Koin scope rather than from a scope opened for a single screen.
        val rootQualifier = ScopeRegistry.rootScopeQualifier
        val definition1 = ModuleFactories(1)
        val type1 = StartupViewModel::class
        // indexPrimaryType files the factory under a key made of this exact class, the null
        // qualifier and the root scope. A lookup by a supertype or an interface of
        // StartupViewModel will not find it. The same three-line pattern repeats for every type
        // below, and only the definition object and the class change.
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type1, null, definition1, providerDefinitionKind)))
        val definition2 = ModuleFactories(13)
        val type2 = SearchViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type2, null, definition2, providerDefinitionKind)))
        val definition3 = DefinitionFactory(26)
        val type3 = EmptyViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type3, null, definition3, providerDefinitionKind)))
        val definition4 = DependencyDefinition(8)
        val type4 = ViewModel2::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type4, null, definition4, providerDefinitionKind)))
        val definition5 = DependencyDefinition(10)
        val type5 = InputValidationViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type5, null, definition5, providerDefinitionKind)))
        val definition6 = DependencyDefinition(11)
        val type6 = RegisterViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type6, null, definition6, providerDefinitionKind)))
        val definition7 = DependencyDefinition(13)
        val type7 = HomeViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type7, null, definition7, providerDefinitionKind)))
        val definition8 = DependencyDefinition(14)
        val type8 = CommunityViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type8, null, definition8, providerDefinitionKind)))
        val definition9 = DependencyDefinition(15)
        val type9 = CreatePostViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type9, null, definition9, providerDefinitionKind)))
        val definition10 = DependencyDefinition(16)
        val type10 = NotificationsViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type10, null, definition10, providerDefinitionKind)))
        // Within ModuleFactories, this method uses 1 to 7 and 9 to 18. Number 8 and 19 go to kind
        // 8, 0 to kind 11 and 23 to 29 to kind 17. Across this file, each ModuleFactories number
        // is paired with just one registered type.
        val definition11 = ModuleFactories(2)
        val type11 = TermsViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type11, null, definition11, providerDefinitionKind)))
        val definition12 = ModuleFactories(3)
        val type12 = CastTVViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type12, null, definition12, providerDefinitionKind)))
        val definition13 = ModuleFactories(4)
        val type13 = ProductDetailViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type13, null, definition13, providerDefinitionKind)))
        val definition14 = ModuleFactories(5)
        val type14 = LessonDetailViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type14, null, definition14, providerDefinitionKind)))
        val definition15 = ModuleFactories(6)
        val type15 = PasswordRecoveryViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type15, null, definition15, providerDefinitionKind)))
        val definition16 = ModuleFactories(7)
        val type16 = SettingsViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type16, null, definition16, providerDefinitionKind)))
        val definition17 = ModuleFactories(9)
        val type17 = PdfViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type17, null, definition17, providerDefinitionKind)))
        val definition18 = ModuleFactories(10)
        val type18 = ChangePasswordViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type18, null, definition18, providerDefinitionKind)))
        val definition19 = ModuleFactories(11)
        val type19 = ProfileViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type19, null, definition19, providerDefinitionKind)))
        val definition20 = ModuleFactories(12)
        val type20 = EditProfileViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type20, null, definition20, providerDefinitionKind)))
        val definition21 = ModuleFactories(14)
        val type21 = VideoPlayerViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type21, null, definition21, providerDefinitionKind)))
        val definition22 = ModuleFactories(15)
        val type22 = EmailConfirmationViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type22, null, definition22, providerDefinitionKind)))
        val definition23 = ModuleFactories(16)
        val type23 = ProfileEditViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type23, null, definition23, providerDefinitionKind)))
        val definition24 = ModuleFactories(17)
        val type24 = DownloadsViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type24, null, definition24, providerDefinitionKind)))
        val definition25 = ModuleFactories(18)
        val type25 = DownloadsByProductViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type25, null, definition25, providerDefinitionKind)))
        val definition26 = ViewModelDefinitions(21)
        val type26 = AttachmentViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type26, null, definition26, providerDefinitionKind)))
        val definition27 = DefinitionFactory(22)
        val type27 = QuizViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type27, null, definition27, providerDefinitionKind)))
        val definition28 = DefinitionFactory(23)
        val type28 = LiveCommentViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type28, null, definition28, providerDefinitionKind)))
        val definition29 = DefinitionFactory(24)
        val type29 = LessonViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type29, null, definition29, providerDefinitionKind)))
        val definition30 = DefinitionFactory(25)
        val type30 = FavoritesViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type30, null, definition30, providerDefinitionKind)))
        val definition31 = ViewModelDefinitions(27)
        val type31 = CatalogViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type31, null, definition31, providerDefinitionKind)))
        val definition32 = ViewModelDefinitions(28)
        val type32 = ChatAiLessonViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type32, null, definition32, providerDefinitionKind)))
        val definition33 = DefinitionFactory(29)
        val type33 = CertificatesViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type33, null, definition33, providerDefinitionKind)))
        val definition34 = DependencyDefinition(0)
        val type34 = StoriesTagsViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type34, null, definition34, providerDefinitionKind)))
        val definition35 = DependencyDefinition(2)
        val type35 = MediaListViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type35, null, definition35, providerDefinitionKind)))
        val definition36 = DependencyDefinition(3)
        val type36 = MyPurchasesViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type36, null, definition36, providerDefinitionKind)))
        val definition37 = DependencyDefinition(4)
        val type37 = MySubscriptionsViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type37, null, definition37, providerDefinitionKind)))
        val definition38 = DependencyDefinition(5)
        val type38 = QueryViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type38, null, definition38, providerDefinitionKind)))
        val definition39 = DependencyDefinition(6)
        val type39 = NotebookViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type39, null, definition39, providerDefinitionKind)))
        val definition40 = DependencyDefinition(7)
        val type40 = EditNotebookViewModel::class
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, type40, null, definition40, providerDefinitionKind)))
        val definition41 = DependencyDefinition(9)
        val type41 = QuestionViewModel::class
        // Unlike the forty before it, the last view model is handed to DefaultDefinitions.factory
        // together with the module instead of being indexed here. Its bean definition uses the
        // same root scope, null qualifier and factory kind, so any change to how the others are
        // keyed should be made to it as well.
        DefaultDefinitions.factory(BeanDefinition(rootQualifier, type41, null, definition41, providerDefinitionKind), module)
    }

    /**
     * Dispatches on kind and passes the single argument to the matching branch. Branches that need
     * a typed argument cast o first, so a wrong argument fails with a cast exception before any
     * registration or conversion happens. Module branches return Unit after changing the module
     * they were given. The others return a computed value; for example,
     * DiModuleLambda(24).invoke("ENABLED") returns true.
     */
    override fun invoke(o: Any?): Any? {
        val unit = Unit
        return when (kind) {
            // A pure null test: it returns true for null and false for any other object, whatever
            // its type or content.
            0 -> o == null
            1 -> Unit
            // Returns the very Painter reference it was given, only retyped. A null or non-Painter
            // argument makes the cast throw instead of returning.
            2 -> o as Painter
            3 -> {
                // The cast is this branch's only effect. A String yields Unit, and anything else,
                // null included, throws.
                val s = o as String
                Unit
            }
            4 -> {
                // Narrows a coroutine context element to its dispatcher. Dispatchers.IO passed in
                // comes back unchanged, while CoroutineName("x") yields null. The argument must
                // itself be an Element, so a combined context holding several elements fails the
                // cast.
                val element = o as CoroutineContext.Element
                if (element is CoroutineDispatcher) element else null
            }
            5 -> {
                // The argument must be the Koin Module being built. Its two singletons were
                // br.com.alvebex SDK types (obfuscated W7/X7, built by definitions 15 and 16 of the
                // same holder) that cannot be identified here, so nothing is registered.
                o as Module
                unit
            }
            6 -> {
                val builder = o as FirebaseRemoteConfigSettings.Builder
                // 3600 seconds is 60 times 60, one hour. Remote Config answers fetch requests made
                // within an hour of the last successful fetch with cached values. The setter's
                // result is dropped because the builder changes in place, and the branch returns
                // Unit, so the caller builds the settings afterwards.
                builder.setMinimumFetchIntervalInSeconds(3600L)
                Unit
            }
            7 -> {
                val receiver = o as SemanticsPropertyReceiver
                // Sets the accessibility description of the semantics node this lambda configures,
                // which screen readers announce for that element. The same literal is set on every
                // call, with no resource lookup here.
                receiver.contentDescription = "Localized Description"
                Unit
            }
            8 -> {
                // Registers app-wide singletons: Glide's RequestOptions and RequestManager,
                // AnalyticsTracker, PreferenceStore, UserSession, LiveDataHolder, AppFeatures and
                // two named String values. Each one goes through CommandText.single, whose
                // returned provider is what the eager set needs.
                val module = o as Module
                val definition1 = ServiceDefinitions(16)
                val kindSingleton = Kind.Singleton
                val provider1 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, RequestOptions::class, null, definition1, kindSingleton), module)
                // The createdAtStart flag is read once and reused for all nine singletons in this
                // branch. Either every one of them is built at startup or none is, because this
                // branch has no per-definition eager choice.
                val isEager = module._createdAtStart
                // Putting the provider in eagerInstances makes Koin construct the singleton when
                // the modules start instead of on first lookup. Without this line, RequestOptions
                // creation, and any failure in its definition, would wait until something first
                // asks for it.
                if (isEager) module.eagerInstances.add(provider1)
                val definition2 = ServiceDefinitions(27)
                val provider2 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, RequestManager::class, null, definition2, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider2)
                val definition3 = ModuleFactories(8)
                val provider3 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, AnalyticsTracker::class, null, definition3, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider3)
                val definition4 = ModuleFactories(19)
                val provider4 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, PreferenceStore::class, null, definition4, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider4)
                val definition5 = DependencyDefinition(1)
                val provider5 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, UserSession::class, null, definition5, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider5)
                val definition6 = DependencyDefinition(12)
                val provider6 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, LiveDataHolder::class, null, definition6, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider6)
                val definition7 = DependencyDefinition(18)
                val provider7 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, AppFeatures::class, null, definition7, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider7)
                // Two String singletons live side by side, told apart only by these qualifiers. A
                // lookup must pass the same qualifier, because a plain String lookup matches
                // neither baseUri nor baseScheme. Renaming either string without changing every
                // lookup breaks resolution at runtime, not at compile time.
                val baseUriQualifier = StringQualifier("baseUri")
                val definition8 = DependencyDefinition(19)
                // The String value itself comes from DependencyDefinition(19), and the one under
                // baseScheme comes from DependencyDefinition(20). This branch only decides the key
                // and the singleton kind.
                val provider8 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, String::class, baseUriQualifier, definition8, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider8)
                val baseSchemeQualifier = StringQualifier("baseScheme")
                val definition9 = DependencyDefinition(20)
                val provider9 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, String::class, baseSchemeQualifier, definition9, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider9)
                unit
            }
            9 -> {
                // Registers the main network stack as singletons: an Interceptor, a named
                // OkHttpClient, a named Retrofit, AppApi and an ExecutorService. Koin resolves
                // definitions when they are requested, so registration order here need not follow
                // the order in which these objects depend on each other.
                val module = o as Module
                val definition1 = DependencyDefinition(26)
                val kindSingleton = Kind.Singleton
                val provider1 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, Interceptor::class, null, definition1, kindSingleton), module)
                val isEager = module._createdAtStart
                if (isEager) module.eagerInstances.add(provider1)
                // The qualifier text happens to match the class name, but it is still a separate
                // part of the key. Kind 10 registers a second OkHttpClient under
                // "transferOkHttpClient", and these two strings keep the clients apart.
                val clientQualifier = StringQualifier("OkHttpClient")
                val definition2 = DependencyDefinition(27)
                val provider2 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, OkHttpClient::class, clientQualifier, definition2, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider2)
                // This works the same way as the "transferRetrofit" singleton in kind 10. Both
                // Retrofit instances share one type, so a lookup that omits the qualifier finds
                // neither.
                val retrofitQualifier = StringQualifier("retrofit")
                val definition3 = DependencyDefinition(28)
                val provider3 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, Retrofit::class, retrofitQualifier, definition3, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider3)
                val definition4 = DependencyDefinition(29)
                // AppApi, unlike the client and Retrofit above, has no qualifier. It is the only
                // AppApi registration in this file, so consumers ask for it by type alone.
                val provider4 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, AppApi::class, null, definition4, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider4)
                val definition5 = FragmentDefinitions(0)
                val provider5 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, ExecutorService::class, null, definition5, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider5)
                unit
            }
            10 -> {
                // Registers a second, separate stack under transfer-specific names: its own
                // OkHttpClient and Retrofit, FileApi, an ExecutorService and an Int under a
                // navigation graph name. Each one follows the same eager rule as the other
                // singleton branches.
                val module = o as Module
                val clientQualifier = StringQualifier("transferOkHttpClient")
                val definition1 = DependencyDefinition(21)
                val kindSingleton = Kind.Singleton
                val provider1 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, OkHttpClient::class, clientQualifier, definition1, kindSingleton), module)
                val isEager = module._createdAtStart
                if (isEager) module.eagerInstances.add(provider1)
                val retrofitQualifier = StringQualifier("transferRetrofit")
                val definition2 = DependencyDefinition(22)
                val provider2 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, Retrofit::class, retrofitQualifier, definition2, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider2)
                val definition3 = DependencyDefinition(23)
                val provider3 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, FileApi::class, null, definition3, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider3)
                val definition4 = DependencyDefinition(24)
                val provider4 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, ExecutorService::class, null, definition4, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider4)
                // Because Int is so general a type, this name is the only thing that picks the
                // value out from any other Int definition. Every lookup has to repeat
                // "mainNavGraphResId" exactly.
                val navGraphQualifier = StringQualifier("mainNavGraphResId")
                val definition5 = DependencyDefinition(25)
                // Registered under the boxed Integer class.
                val provider5 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, Int::class.javaObjectType.kotlin, navGraphQualifier, definition5, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider5)
                unit
            }
            11 -> {
                // Registers the data layer as singletons: MediaRepository, UploadRepository,
                // LessonRepository, RemoteSource, UserRepository, DataSource, ApiService and
                // FileRepository. Every consumer shares one instance of each for the life of the
                // container.
                val module = o as Module
                val definition1 = ServiceDefinitions(22)
                val kindSingleton = Kind.Singleton
                val provider1 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, MediaRepository::class, null, definition1, kindSingleton), module)
                val isEager = module._createdAtStart
                if (isEager) module.eagerInstances.add(provider1)
                val definition2 = ServiceDefinitions(23)
                val provider2 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, UploadRepository::class, null, definition2, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider2)
                val definition3 = ServiceDefinitions(24)
                val provider3 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, LessonRepository::class, null, definition3, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider3)
                val definition4 = ServiceDefinitions(25)
                val provider4 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, RemoteSource::class, null, definition4, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider4)
                val definition5 = ServiceDefinitions(26)
                val provider5 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, UserRepository::class, null, definition5, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider5)
                val definition6 = ServiceDefinitions(28)
                // This DataSource is app.data.DataSource. The media3 type with the same simple
                // name is imported as MediaDataSource and used only by kind 17, so the two never
                // share a key.
                val provider6 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, DataSource::class, null, definition6, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider6)
                val definition7 = ServiceDefinitions(29)
                val provider7 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, ApiService::class, null, definition7, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider7)
                val definition8 = ModuleFactories(0)
                // FileRepository's definition comes from ModuleFactories(0), the only
                // ModuleFactories definition in this branch. The eager flag read at the top
                // applies to it like the others.
                val provider8 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, FileRepository::class, null, definition8, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider8)
                unit
            }
            12 -> {
                // Registers screen fragments as factories, so each lookup builds a new fragment. A
                // single Fragment object cannot be attached in two places, so a shared instance
                // would not survive being requested twice.
                val module = o as Module
                val splashDefinition = FragmentDefinitions(1)
                val kindFactory = Kind.Factory
                // This uses the same indexing as the view model registrations: exact class, no
                // qualifier, root scope. A fragment class missing from this list cannot be
                // resolved by class through Koin.
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, SplashFragment::class, null, splashDefinition, kindFactory)))
                val mainDefinition = FragmentDefinitions(12)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, MainFragment::class, null, mainDefinition, kindFactory)))
                val authDefinition = FragmentDefinitions(23)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AuthFragment::class, null, authDefinition, kindFactory)))
                val loginDefinition = ServiceDefinitions(4)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, LoginFragment::class, null, loginDefinition, kindFactory)))
                val registerDefinition = ServiceDefinitions(15)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, RegisterFragment::class, null, registerDefinition, kindFactory)))
                val homeDefinition = ServiceDefinitions(17)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, HomeFragment::class, null, homeDefinition, kindFactory)))
                val communityDefinition = ServiceDefinitions(18)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, CommunityFragment::class, null, communityDefinition, kindFactory)))
                val createPostDefinition = ServiceDefinitions(19)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, CreatePostFragment::class, null, createPostDefinition, kindFactory)))
                val notificationsDefinition = ServiceDefinitions(20)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, NotificationsFragment::class, null, notificationsDefinition, kindFactory)))
                val termsDefinition = ServiceDefinitions(21)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, TermsFragment::class, null, termsDefinition, kindFactory)))
                val castTvDefinition = FragmentDefinitions(2)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, CastTVFragment::class, null, castTvDefinition, kindFactory)))
                val productDetailDefinition = FragmentDefinitions(3)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ProductDetailFragment::class, null, productDetailDefinition, kindFactory)))
                val lessonDetailDefinition = FragmentDefinitions(4)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, LessonDetailFragment::class, null, lessonDetailDefinition, kindFactory)))
                val recoveryEmailDefinition = FragmentDefinitions(5)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, PasswordRecoveryEmailFragment::class, null, recoveryEmailDefinition, kindFactory)))
                val recoveryInfosDefinition = FragmentDefinitions(6)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, PasswordRecoveryInfosFragment::class, null, recoveryInfosDefinition, kindFactory)))
                val productDescriptionDefinition = FragmentDefinitions(7)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ProductDescriptionFragment::class, null, productDescriptionDefinition, kindFactory)))
                val settingsDefinition = FragmentDefinitions(8)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, SettingsFragment::class, null, settingsDefinition, kindFactory)))
                val pdfReaderDefinition = FragmentDefinitions(9)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, PDFReaderFragment::class, null, pdfReaderDefinition, kindFactory)))
                val changePasswordDefinition = FragmentDefinitions(10)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ChangePasswordFragment::class, null, changePasswordDefinition, kindFactory)))
                val profileDefinition = FragmentDefinitions(11)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ProfileFragment::class, null, profileDefinition, kindFactory)))
                val editProfileDefinition = FragmentDefinitions(13)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, EditProfileFragment::class, null, editProfileDefinition, kindFactory)))
                val audioPlayerDefinition = FragmentDefinitions(14)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AudioPlayerFragment::class, null, audioPlayerDefinition, kindFactory)))
                val webVideoDefinition = FragmentDefinitions(15)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, WebVideoPlayerFragment::class, null, webVideoDefinition, kindFactory)))
                val downloadsDefinition = FragmentDefinitions(16)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, DownloadsFragment::class, null, downloadsDefinition, kindFactory)))
                val downloadsByProductDefinition = FragmentDefinitions(17)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, DownloadsByProductFragment::class, null, downloadsByProductDefinition, kindFactory)))
                val emailConfirmationDefinition = FragmentDefinitions(18)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, EmailConfirmationFragment::class, null, emailConfirmationDefinition, kindFactory)))
                val postDetailDefinition = FragmentDefinitions(19)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, PostDetailFragmentV2::class, null, postDetailDefinition, kindFactory)))
                val quizDefinition = FragmentDefinitions(20)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, QuizFragment::class, null, quizDefinition, kindFactory)))
                val liveDefinition = FragmentDefinitions(21)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, LiveFragment::class, null, liveDefinition, kindFactory)))
                val bottomSheetDefinition = FragmentDefinitions(22)
                // This BottomSheetDialogFragment is the app's own class from its bottom_dialogs
                // package, not the Material class of the same simple name. A lookup must use the
                // same import to hit this key.
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, BottomSheetDialogFragment::class, null, bottomSheetDefinition, kindFactory)))
                val getLessonDefinition = FragmentDefinitions(24)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, GetLessonFragment::class, null, getLessonDefinition, kindFactory)))
                val searchDefinition = FragmentDefinitions(25)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, SearchFragment::class, null, searchDefinition, kindFactory)))
                val ratingDefinition = FragmentDefinitions(26)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, RatingDialogFragment::class, null, ratingDefinition, kindFactory)))
                val chatAiDefinition = FragmentDefinitions(27)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ChatAiLessonFragment::class, null, chatAiDefinition, kindFactory)))
                val favoritesDefinition = FragmentDefinitions(28)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, FavoritesFragment::class, null, favoritesDefinition, kindFactory)))
                val communitySecondDefinition = FragmentDefinitions(29)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, CommunityFragment2::class, null, communitySecondDefinition, kindFactory)))
                val privateTagDefinition = ServiceDefinitions(0)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, PrivateTagPostsFragment::class, null, privateTagDefinition, kindFactory)))
                val storiesCameraDefinition = ServiceDefinitions(1)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, StoriesCameraFragment::class, null, storiesCameraDefinition, kindFactory)))
                val storiesPreviewDefinition = ServiceDefinitions(2)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, StoriesPreviewFragment::class, null, storiesPreviewDefinition, kindFactory)))
                val storiesSuccessDefinition = ServiceDefinitions(3)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, StoriesSuccessFragment::class, null, storiesSuccessDefinition, kindFactory)))
                val attachmentsDefinition = ServiceDefinitions(5)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AttachmentsFragment::class, null, attachmentsDefinition, kindFactory)))
                val myPurchasesDefinition = ServiceDefinitions(6)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, MyPurchasesFragment::class, null, myPurchasesDefinition, kindFactory)))
                val mySubscriptionsDefinition = ServiceDefinitions(7)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, MySubscriptionsFragment::class, null, mySubscriptionsDefinition, kindFactory)))
                val subscriptionDetailDefinition = ServiceDefinitions(8)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, SubscriptionDetailFragment::class, null, subscriptionDetailDefinition, kindFactory)))
                val selectPostTypeDefinition = ServiceDefinitions(9)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, SelectPostTypeFragment::class, null, selectPostTypeDefinition, kindFactory)))
                val notebookDefinition = ServiceDefinitions(10)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, NotebookFragment::class, null, notebookDefinition, kindFactory)))
                val editNotebookDefinition = ServiceDefinitions(11)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, EditNotebookFragment::class, null, editNotebookDefinition, kindFactory)))
                val readNotebookDefinition = ServiceDefinitions(12)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ReadNotebookFragment::class, null, readNotebookDefinition, kindFactory)))
                val homeMenuDefinition = ServiceDefinitions(13)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, HomeMenuFragment::class, null, homeMenuDefinition, kindFactory)))
                val appDisabledDefinition = ServiceDefinitions(14)
                // AppDisabledFragment, the last entry, is handed with the module to
                // DefaultDefinitions.factory instead of being indexed inline. This mirrors how
                // QuestionViewModel ends registerRepositories.
                DefaultDefinitions.factory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AppDisabledFragment::class, null, appDisabledDefinition, kindFactory), module)
                unit
            }
            // Delegates to registerRepositories. That call's Unit result becomes the return value,
            // the same as the other module branches.
            13 -> registerRepositories(o as Module)
            // Renders a byte as its unsigned decimal value. Masking with 0xff undoes sign
            // extension, so (-1).toByte() becomes 255 and "255", 0x7F gives "127", and
            // (-128).toByte() gives "128". The result has no padding and no hex digits.
            14 -> (((o as Byte).toInt()) and 0xff).toString()
            15 -> {
                // This has the same contract as kind 3: the argument is only checked to be a
                // String, and Unit comes back.
                val s = o as String
                unit
            }
            // AWS smithy-kotlin's own "key=value" formatting of its header/query entries; the
            // library runs its copy, and this one has no caller.
            16 -> throw UnsupportedOperationException("smithy entry formatting belongs to the AWS SDK")
            17 -> {
                // Builds the media3 playback graph. AudioAttributes, the renderers factory, load
                // control, bandwidth meter, AdaptiveTrackSelection.Factory, track selector and the
                // data source factory are registered as shared singletons. ExoPlayer is registered
                // as a factory, and PlayerController as a singleton.
                val module = o as Module
                val definition1 = ModuleFactories(24)
                val kindSingleton = Kind.Singleton
                // One AudioAttributes instance serves every lookup. Media3 AudioAttributes objects
                // are immutable once built, so sharing one carries no state between callers.
                val provider1 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, AudioAttributes::class, null, definition1, kindSingleton), module)
                val isEager = module._createdAtStart
                if (isEager) module.eagerInstances.add(provider1)
                val definition2 = ModuleFactories(25)
                val provider2 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, DefaultRenderersFactory::class, null, definition2, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider2)
                val definition3 = ModuleFactories(26)
                val provider3 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, DefaultLoadControl::class, null, definition3, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider3)
                val definition4 = ModuleFactories(27)
                val provider4 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, DefaultBandwidthMeter::class, null, definition4, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider4)
                val definition5 = ModuleFactories(28)
                // The nested AdaptiveTrackSelection.Factory class is its own key, distinct from
                // DefaultTrackSelector below. Code that needs the selection factory must ask for
                // the nested type.
                val provider5 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, AdaptiveTrackSelection.Factory::class, null, definition5, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider5)
                val definition6 = ModuleFactories(29)
                val provider6 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, DefaultTrackSelector::class, null, definition6, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider6)
                val definition7 = DispatchFunction(0)
                // Its definition is DispatchFunction(0), the first definition in this branch taken
                // from that holder. As a singleton, one data source factory is shared by every
                // lookup, including those made while building players.
                val provider7 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, MediaDataSource.Factory::class, null, definition7, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider7)
                val playerDefinition = DispatchFunction(1)
                val kindFactory = Kind.Factory
                val playerType = ExoPlayer::class
                // ExoPlayer is a factory, not a singleton: each lookup builds a new player and the
                // container keeps none. Whatever resolves one has to call release() when done.
                // Being a factory, it is not added to eagerInstances, which this branch fills only
                // with singleton providers.
                val playerBean = BeanDefinition(ScopeRegistry.rootScopeQualifier, playerType, null, playerDefinition, kindFactory)
                module.indexPrimaryType(FactoryInstanceFactory(playerBean))
                // The media3 session singleton that followed (obfuscated l4.p0_2, built by
                // DispatchFunction(2)) cannot be identified here, so it is not registered.
                val definition9 = ModuleFactories(23)
                // PlayerController is a singleton registered after the player factory. Since
                // definitions run only when requested, that order does not limit what its
                // definition can ask for.
                val provider9 = CommandText.single(BeanDefinition(ScopeRegistry.rootScopeQualifier, PlayerController::class, null, definition9, kindSingleton), module)
                if (isEager) module.eagerInstances.add(provider9)
                unit
            }
            // Kinds 18 to 20 are AWS SDK config-builder lambdas (smithy-kotlin); the library runs
            // its own copies, and these have no caller.
            18, 19, 20 -> throw UnsupportedOperationException("AWS SDK config builder lambda belongs to the library")
            21 -> {
                // The shared module's two singletons were br.com.alvebex SDK types (obfuscated
                // e9/c9, built by DispatchFunction 3 and 4) that cannot be identified here, so
                // the module stays empty.
                o as Module
                unit
            }
            // Kind 22 is what the secondary constructor always builds. An instance made that way
            // ignores both its constructor argument and the argument passed here, and simply
            // returns Unit.
            22 -> Unit
            23 -> {
                // The star projection lets any ApiResult through the cast whatever its payload
                // type, since generic arguments are erased at runtime. Only the outer type is
                // checked, and Unit is returned.
                val result = o as ApiResult<*>
                Unit
            }
            // This is an exact, case-sensitive comparison with the literal. "ENABLED" gives true,
            // while "enabled", " ENABLED" or null give false. Non-String arguments are not
            // rejected; they simply compare unequal.
            24 -> o == "ENABLED"
            25 -> {
                val context = o as Context
                // Creates a new View on the given Context and returns it with keepScreenOn set.
                // The flag only keeps the display awake while that view is attached to a visible
                // window, so the caller must add it to a layout for it to matter.
                View(context).apply { keepScreenOn = true }
            }
            26 -> {
                // As in kinds 3, 15 and 27, the String cast is the only check made before Unit is
                // returned.
                val s = o as String
                Unit
            }
            27 -> {
                val s = o as String
                Unit
            }
            28 -> {
                // The Map<*, *> cast checks only that the argument is a Map. Keys and values are
                // not inspected, so a map of any element types passes and Unit is returned.
                val map = o as Map<*, *>
                Unit
            }
            else -> {
                val s = o as String
                // When the string contains '.', it is parsed as Double, otherwise
                // as Long. Both parsers throw NumberFormatException on non-numeric text. This
                // branch also handles every kind outside 0 to 28.
                if (s.contains('.')) s.toDouble() else s.toLong()
            }
        }
    }
}
