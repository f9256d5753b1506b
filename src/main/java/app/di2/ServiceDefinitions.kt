/*
 * Maps a fixed integer index to a newly built object, in the same Koin definition shape as
 * FragmentDefinitions, mixing no-argument fragments with Glide setup and data classes. Indices 22
 * to 26, 28 and the fallback resolve AppApi, FileApi, UserSession or PreferenceStore through
 * scope.get, so those types must be bound in the resolving scope or the lookup throws. Index 27
 * resolves RequestOptions, which index 16 provides, so both definitions have to be registered
 * together. Any index above 28 or below 0 builds ApiService.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.network.AppApi
import app.network.FileApi
import app.session.UserSession
import app.shop.PreferenceStore
import com.bumptech.glide.Glide
import com.garreno.app.ui.app_disabled.AppDisabledFragment
import com.garreno.app.ui.auth.login.LoginFragment
import com.garreno.app.ui.auth.register.RegisterFragment
import com.garreno.app.ui.lesson.attachments.AttachmentsFragment
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.main.community.create_post.CreatePostFragment
import com.garreno.app.ui.main.community.create_post.select_post_type.SelectPostTypeFragment
import com.garreno.app.ui.main.community.tags.PrivateTagPostsFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.home_menu.HomeMenuFragment
import com.garreno.app.ui.main.my_purchases.MyPurchasesFragment
import com.garreno.app.ui.main.notifications.NotificationsFragment
import com.garreno.app.ui.main.profile.my_subscriptions.MySubscriptionsFragment
import com.garreno.app.ui.main.profile.my_subscriptions.subscription_detail.SubscriptionDetailFragment
import com.garreno.app.ui.notebook.NotebookFragment
import com.garreno.app.ui.notebook.edit_notebook.EditNotebookFragment
import com.garreno.app.ui.notebook.read_notebook.ReadNotebookFragment
import com.garreno.app.ui.stories.camera.StoriesCameraFragment
import com.garreno.app.ui.stories.preview.StoriesPreviewFragment
import com.garreno.app.ui.stories.success.StoriesSuccessFragment
import com.garreno.app.ui.terms.TermsFragment
import com.bumptech.glide.request.RequestOptions
import service.ApiService

// Creates the fragment or service registered under the given index
class ServiceDefinitions(
    val index: Int
) : Function2<Scope, ParametersHolder, Any> {

    /**
     * Every scope.get call passes a null qualifier and null parameters, so it resolves the default
     * unqualified binding for the class; the params argument is never read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
                return when (index) {
                    // Indices 0 to 15 and 17 to 21 build fragments with no-argument constructors
                    // and touch no dependencies.
                    0 -> PrivateTagPostsFragment()
                    1 -> StoriesCameraFragment()
                    2 -> StoriesPreviewFragment()
                    3 -> StoriesSuccessFragment()
                    4 -> LoginFragment()
                    5 -> AttachmentsFragment()
                    6 -> MyPurchasesFragment()
                    7 -> MySubscriptionsFragment()
                    8 -> SubscriptionDetailFragment()
                    9 -> SelectPostTypeFragment()
                    10 -> NotebookFragment()
                    11 -> EditNotebookFragment()
                    12 -> ReadNotebookFragment()
                    13 -> HomeMenuFragment()
                    14 -> AppDisabledFragment()
                    15 -> RegisterFragment()
                    // Index 16 builds the Glide RequestOptions, the type index 27 resolves, with a
                    // fixed placeholder resource id and a center-crop transform applied.
                    16 -> RequestOptions().placeholder(2131099958).centerCrop()
                    17 -> HomeFragment()
                    18 -> CommunityFragment()
                    19 -> CreatePostFragment()
                    20 -> NotificationsFragment()
                    21 -> TermsFragment()
                    // Each call builds a new MediaRepository, though the AppApi it receives is
                    // whatever instance the scope hands back.
                    22 -> app.data.MediaRepository(scope.get(AppApi::class, null, null))
                    23 -> app.data.UploadRepository(
                        scope.get(FileApi::class, null, null),
                        scope.get(UserSession::class, null, null)
                    )
                    // Arguments are resolved left to right in the order AppApi, UserSession,
                    // PreferenceStore, matching the LessonRepository constructor positions.
                    24 -> app.data.LessonRepository(
                        scope.get(AppApi::class, null, null),
                        scope.get(UserSession::class, null, null),
                        scope.get(PreferenceStore::class, null, null)
                    )
                    25 -> app.data.RemoteSource(
                        scope.get(AppApi::class, null, null),
                        scope.get(PreferenceStore::class, null, null)
                    )
                    26 -> app.data.UserRepository(
                        scope.get(AppApi::class, null, null),
                        scope.get(UserSession::class, null, null)
                    )
                    27 -> {
                        // Glide.with returns a RequestManager bound to the given context, so the
                        // defaults set below apply to loads started through this manager.
                        val requestManager = Glide.with(app.util3.AppUtils.resolveContext(scope))
                        val options: RequestOptions = scope.get(RequestOptions::class, null, null)
                        // setDefaultRequestOptions is called inside a lock on the manager so two
                        // concurrent resolutions do not interleave their updates on the same
                        // instance; each call replaces the manager's previous defaults.
                        synchronized(requestManager) {
                            requestManager.setDefaultRequestOptions(options)
                        }
                        // The configured manager itself is the result, so consumers get a
                        // RequestManager with placeholder and center crop already applied.
                        requestManager
                    }
                    // DataSource needs only AppApi, and the else branch below does the same for
                    // ApiService, so these two resolve whenever AppApi is bound.
                    28 -> app.data.DataSource(scope.get(AppApi::class, null, null))
                    else -> ApiService(scope.get(AppApi::class, null, null))
                }
    }
}
