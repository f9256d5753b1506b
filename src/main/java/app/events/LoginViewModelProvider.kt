package app.events

import viewmodel.ViewModelResolver
import holder.FragmentHolder
import androidx.fragment.app.Fragment
import com.garreno.app.ui.auth.login.LoginFragment
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryInfosFragment
import com.garreno.app.ui.auth.register.RegisterFragment
import com.garreno.app.ui.dialogs.RatingDialogFragment
import com.garreno.app.ui.lesson.get_lesson.GetLessonFragment
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.my_purchases.MyPurchasesFragment
import com.garreno.app.ui.main.notifications.NotificationsFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.app.ui.main.profile.ProfileFragment
import com.garreno.app.ui.main.profile.my_subscriptions.MySubscriptionsFragment
import com.garreno.app.ui.main.search.SearchFragment
import com.garreno.app.ui.main.settings.SettingsFragment
import app.passwordrecovery.SwitchMapViewModel
import app.ui.rating.CatalogViewModel
import app.productdetail.ProductDetailViewModel
import profile.ProfileViewModel
import subscriptions.MySubscriptionsViewModel
import app.zenretec.LessonViewModel
import app.lessondetail.LessonDetailViewModel
import settings.SettingsViewModel
import webvideo.WebVideoPlayerFragment
import webvideo.WebVideoPlayerViewModel
import purchases.MyPurchasesViewModel
import notifications.NotificationsViewModel
import search.SearchViewModel
import emoji.EmojiMetadata
import jb.RegisterViewModel
import functions.Function0

// Resolves the view model of the fragment selected by action, using the owner's view model store
class LoginViewModelProvider(
    private val fragment: Fragment,
    private val provider: Function0<Any>,
    private val action: Int
) : Function0<Any> {

    /**
     * Each action pairs a fragment type with a view model class. The provider must be a
     * FragmentHolder whose fragment is of the type the branch expects, or the casts throw
     * ClassCastException. The store always comes from the held fragment, while the creation extras
     * and the scope come from the constructor's fragment.
     */
    override fun invoke(): Any {
        when (action) {
            0 -> {
                // Action 0 expects a LoginFragment and yields InputValidationViewModel.
                val authFragment = (provider as FragmentHolder).fragment as LoginFragment
                // The third, fifth and seventh arguments are always null in every branch; only the
                // class and the held fragment's store differ.
                return ViewModelResolver.resolve(
                    InputValidationViewModel::class,
                    authFragment.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    EmojiMetadata.scopeOf(fragment),
                    null
                )
            }

            1 -> {
                // Action 1 expects a PasswordRecoveryInfosFragment.
                val authFragment = (provider as FragmentHolder).fragment as PasswordRecoveryInfosFragment
                return ViewModelResolver.resolve(
                    SwitchMapViewModel::class,
                    authFragment.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    EmojiMetadata.scopeOf(fragment),
                    null
                )
            }

            2 -> {
                // Action 2 expects a RegisterFragment.
                val authFragment = (provider as FragmentHolder).fragment as RegisterFragment
                return ViewModelResolver.resolve(
                    RegisterViewModel::class,
                    authFragment.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    EmojiMetadata.scopeOf(fragment),
                    null
                )
            }

            3 -> {
                // Action 3 expects a MyPurchasesFragment.
                val authFragment = (provider as FragmentHolder).fragment as MyPurchasesFragment
                return ViewModelResolver.resolve(
                    MyPurchasesViewModel::class,
                    authFragment.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    EmojiMetadata.scopeOf(fragment),
                    null
                )
            }

            4 -> {
                // Action 4 expects a NotificationsFragment.
                val authFragment = (provider as FragmentHolder).fragment as NotificationsFragment
                return ViewModelResolver.resolve(
                    NotificationsViewModel::class,
                    authFragment.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    EmojiMetadata.scopeOf(fragment),
                    null
                )
            }

            5 -> {
                // Action 5 expects a RatingDialogFragment but resolves CatalogViewModel, so the
                // class is not derived from the fragment name.
                val authFragment = (provider as FragmentHolder).fragment as RatingDialogFragment
                return ViewModelResolver.resolve(
                    CatalogViewModel::class,
                    authFragment.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    EmojiMetadata.scopeOf(fragment),
                    null
                )
            }

            6 -> {
                // Action 6 expects a ProductDetailFragment.
                val authFragment = (provider as FragmentHolder).fragment as ProductDetailFragment
                return ViewModelResolver.resolve(
                    ProductDetailViewModel::class,
                    authFragment.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    EmojiMetadata.scopeOf(fragment),
                    null
                )
            }

            7 -> {
                // Action 7 expects a WebVideoPlayerFragment.
                val authFragment = (provider as FragmentHolder).fragment as WebVideoPlayerFragment
                return ViewModelResolver.resolve(
                    WebVideoPlayerViewModel::class,
                    authFragment.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    EmojiMetadata.scopeOf(fragment),
                    null
                )
            }

            8 -> {
                // Action 8 expects a ProfileFragment.
                val authFragment = (provider as FragmentHolder).fragment as ProfileFragment
                return ViewModelResolver.resolve(
                    ProfileViewModel::class,
                    authFragment.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    EmojiMetadata.scopeOf(fragment),
                    null
                )
            }

            9 -> {
                // Action 9 expects a MySubscriptionsFragment.
                val authFragment = (provider as FragmentHolder).fragment as MySubscriptionsFragment
                return ViewModelResolver.resolve(
                    MySubscriptionsViewModel::class,
                    authFragment.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    EmojiMetadata.scopeOf(fragment),
                    null
                )
            }

            10 -> {
                // Action 10 expects a GetLessonFragment and resolves LessonViewModel.
                val authFragment = (provider as FragmentHolder).fragment as GetLessonFragment
                return ViewModelResolver.resolve(
                    LessonViewModel::class,
                    authFragment.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    EmojiMetadata.scopeOf(fragment),
                    null
                )
            }

            11 -> {
                // Action 11 expects a LessonDetailFragment.
                val authFragment = (provider as FragmentHolder).fragment as LessonDetailFragment
                return ViewModelResolver.resolve(
                    LessonDetailViewModel::class,
                    authFragment.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    EmojiMetadata.scopeOf(fragment),
                    null
                )
            }

            12 -> {
                // Action 12 expects a SearchFragment.
                val authFragment = (provider as FragmentHolder).fragment as SearchFragment
                return ViewModelResolver.resolve(
                    SearchViewModel::class,
                    authFragment.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    EmojiMetadata.scopeOf(fragment),
                    null
                )
            }

            else -> {
                // Every action outside 0 to 12, including negative values, lands here, so the
                // holder must carry a SettingsFragment.
                val authFragment = (provider as FragmentHolder).fragment as SettingsFragment
                return ViewModelResolver.resolve(
                    SettingsViewModel::class,
                    authFragment.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    EmojiMetadata.scopeOf(fragment),
                    null
                )
            }
        }
    }
}
