/*
 * Supplies view models lazily for fourteen screens. A LoginViewModelProvider is a no-argument
 * function whose invoke calls resolve, which picks a fragment type and a view model class by the
 * integer action and asks Koin's resolveViewModel for the instance. The owning fragment is read
 * from the ValueSupplier's arg, while the Koin scope and the creation extras come from the
 * constructor's fragment. Codes 0 to 12 each have a branch, and every other value falls to the
 * settings pair. Nothing is cached in this class; any reuse comes from the view model store.
 */
package app.events

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel
import app.commands.ValueSupplier as FragmentHolder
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
import app.account.ProfileViewModel
import app.subscriptions.MySubscriptionsViewModel
import app.zenretec.LessonViewModel
import app.lessondetail.LessonDetailViewModel
import app.settings.SettingsViewModel
import webvideo.WebVideoPlayerFragment
import webvideo.WebVideoViewModel as WebVideoPlayerViewModel
import app.purchases.MyPurchasesViewModel
import app.notifications.NotificationsViewModel
import search.SearchViewModel
import jb.RegisterViewModel

// Resolves the view model of the fragment selected by action, using the owner's view model store
@OptIn(KoinInternalApi::class)
class LoginViewModelProvider<T>(
    private val fragment: Fragment,
    private val provider: () -> Any?,
    private val action: Int
) : () -> T {

    /** The view model of [resolve], as the type the caller's lazy property declares. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = resolve() as T

    /**
     * Each action pairs a fragment type with a view model class. The provider must be a
     * ValueSupplier whose arg is a fragment of the type the branch expects, or the casts throw
     * ClassCastException. The store always comes from the held fragment, while the creation extras
     * and the scope come from the constructor's fragment.
     */
    fun resolve(): Any {
        // Every branch passes the same seven arguments in Koin's order: class, store, a null key,
        // extras, a null qualifier, scope and null parameters. With no key or qualifier the store
        // keys the instance by class, so repeated calls with the same owner return the same view
        // model.
        when (action) {
            0 -> {
                // Action 0: the arg must be a LoginFragment, whose store holds an
                // InputValidationViewModel. The provider is cast but never called; only its arg is
                // read.
                val authFragment = (provider as FragmentHolder).arg as LoginFragment
                // The extras come from the constructor's fragment, so a SavedStateHandle built for
                // this view model would read that fragment's arguments, not the owner's. The
                // instance lives as long as the owner's store.
                return resolveViewModel(
                    InputValidationViewModel::class,
                    authFragment.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    fragment.getKoinScope(),
                    null
                )
            }

            1 -> {
                // Action 1: a PasswordRecoveryInfosFragment owner gets a SwitchMapViewModel.
                val authFragment = (provider as FragmentHolder).arg as PasswordRecoveryInfosFragment
                return resolveViewModel(
                    SwitchMapViewModel::class,
                    authFragment.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    fragment.getKoinScope(),
                    null
                )
            }

            2 -> {
                // Action 2: a RegisterFragment owner gets a RegisterViewModel.
                val authFragment = (provider as FragmentHolder).arg as RegisterFragment
                return resolveViewModel(
                    RegisterViewModel::class,
                    authFragment.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    fragment.getKoinScope(),
                    null
                )
            }

            3 -> {
                // Action 3: a MyPurchasesFragment owner gets a MyPurchasesViewModel. For example,
                // two invokes with the same MyPurchasesFragment arg return one instance held in
                // that fragment's store.
                val authFragment = (provider as FragmentHolder).arg as MyPurchasesFragment
                return resolveViewModel(
                    MyPurchasesViewModel::class,
                    authFragment.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    fragment.getKoinScope(),
                    null
                )
            }

            4 -> {
                // Action 4: a NotificationsFragment owner gets a NotificationsViewModel.
                val authFragment = (provider as FragmentHolder).arg as NotificationsFragment
                return resolveViewModel(
                    NotificationsViewModel::class,
                    authFragment.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    fragment.getKoinScope(),
                    null
                )
            }

            5 -> {
                // Action 5: a RatingDialogFragment owner gets a CatalogViewModel, kept in the
                // dialog fragment's own store.
                val authFragment = (provider as FragmentHolder).arg as RatingDialogFragment
                return resolveViewModel(
                    CatalogViewModel::class,
                    authFragment.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    fragment.getKoinScope(),
                    null
                )
            }

            6 -> {
                // Action 6: a ProductDetailFragment owner gets a ProductDetailViewModel.
                val authFragment = (provider as FragmentHolder).arg as ProductDetailFragment
                return resolveViewModel(
                    ProductDetailViewModel::class,
                    authFragment.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    fragment.getKoinScope(),
                    null
                )
            }

            7 -> {
                // Action 7: a WebVideoPlayerFragment owner gets the view model imported here under
                // the alias WebVideoPlayerViewModel.
                val authFragment = (provider as FragmentHolder).arg as WebVideoPlayerFragment
                return resolveViewModel(
                    WebVideoPlayerViewModel::class,
                    authFragment.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    fragment.getKoinScope(),
                    null
                )
            }

            8 -> {
                // Action 8: a ProfileFragment owner gets a ProfileViewModel.
                val authFragment = (provider as FragmentHolder).arg as ProfileFragment
                return resolveViewModel(
                    ProfileViewModel::class,
                    authFragment.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    fragment.getKoinScope(),
                    null
                )
            }

            9 -> {
                // Action 9: a MySubscriptionsFragment owner gets a MySubscriptionsViewModel.
                val authFragment = (provider as FragmentHolder).arg as MySubscriptionsFragment
                return resolveViewModel(
                    MySubscriptionsViewModel::class,
                    authFragment.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    fragment.getKoinScope(),
                    null
                )
            }

            10 -> {
                // Action 10: a GetLessonFragment owner gets a LessonViewModel.
                val authFragment = (provider as FragmentHolder).arg as GetLessonFragment
                return resolveViewModel(
                    LessonViewModel::class,
                    authFragment.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    fragment.getKoinScope(),
                    null
                )
            }

            11 -> {
                // Action 11: a LessonDetailFragment owner gets a LessonDetailViewModel.
                val authFragment = (provider as FragmentHolder).arg as LessonDetailFragment
                return resolveViewModel(
                    LessonDetailViewModel::class,
                    authFragment.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    fragment.getKoinScope(),
                    null
                )
            }

            12 -> {
                // Action 12: a SearchFragment owner gets a SearchViewModel.
                val authFragment = (provider as FragmentHolder).arg as SearchFragment
                return resolveViewModel(
                    SearchViewModel::class,
                    authFragment.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    fragment.getKoinScope(),
                    null
                )
            }

            else -> {
                // Any code outside 0 to 12, negative values included, ends here. An action with no
                // branch of its own therefore throws ClassCastException unless the arg is a
                // SettingsFragment, in which case it silently gets a SettingsViewModel.
                val authFragment = (provider as FragmentHolder).arg as SettingsFragment
                return resolveViewModel(
                    SettingsViewModel::class,
                    authFragment.viewModelStore,
                    null,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    fragment.getKoinScope(),
                    null
                )
            }
        }
    }
}
