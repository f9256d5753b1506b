/*
 * Resolves one Koin view model per call, picking the view model class and the fragment types to
 * read from by an id fixed at construction. Each branch takes a ViewModelStore from owner, and the
 * creation extras and Koin scope from the fragment in arg, then hands all three to
 * resolveViewModel. Owner comes in three shapes: a ValueSupplier whose arg is the fragment, a
 * provider exposing storeOwner, or a Lazy whose value is the fragment. All casts and lookups run
 * when invoke is called, not when the object is built.
 */
package app.commands

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel

import app.diff.QueryViewModel
import app.quiz.QuizDependencyProvider
import app.quiz.QuizViewModel
import app.editnotebook.EditNotebookViewModel
import app.notebook.NotebookViewModel
import viewmodel.EmptyViewModel
import app.ui.main.ViewModel2
import stories.StoriesTagsViewModel
import app.media2.MediaListViewModel
import app.casttv.CastTVViewModel
import app.story.title.CertificatesViewModel
import app.ui.misc.TermsViewModel
import app.password.ChangePasswordViewModel
import app.community.CommunityFragment2
import app.community.CommunityProvider
import app.community.CommunityViewModel
import app.createpost.CreatePostViewModel
import app.live.LiveCommentViewModel
import app.community.postdetail.AttachmentViewModel
import downloads.DownloadsViewModel
import profile.EditProfileViewModel
import emailconfirmation.EmailConfirmationViewModel
import app.favorites.FavoritesViewModel
import app.home.HomeViewModel

import com.garreno.app.ui.lesson.pdf_reader.PDFReaderFragment
import com.garreno.app.ui.lesson.quiz.QuizFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.cast_tv.CastTVFragment
import com.garreno.app.ui.main.certificates.CertificatesFragment
import com.garreno.app.ui.main.change_password.ChangePasswordFragment
import com.garreno.app.ui.main.community.create_post.CreatePostFragment
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.ui.main.downloads.DownloadsFragment
import com.garreno.app.ui.main.downloads.downloads_by_product.DownloadsByProductFragment
import com.garreno.app.ui.main.edit_profile.EditProfileFragment
import com.garreno.app.ui.main.email_confirmation.EmailConfirmationFragment
import com.garreno.app.ui.main.favorites.FavoritesFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.notebook.NotebookFragment
import com.garreno.app.ui.notebook.edit_notebook.EditNotebookFragment
import com.garreno.app.ui.notebook.read_notebook.ReadNotebookFragment
import com.garreno.app.ui.splash.SplashFragment
import com.garreno.app.ui.stories.camera.StoriesCameraFragment
import com.garreno.app.ui.stories.preview.StoriesPreviewFragment
import com.garreno.app.ui.terms.TermsFragment




// Deferred bodies picked by [id]: each resolves a fragment's Koin view model.
@OptIn(KoinInternalApi::class)
class KoinViewModelLambda(
    val id: Int,
    val arg: Any?,
    val owner: Any?,
) : Function0<Any?> {

    /**
     * Every branch runs the same steps: read the store from owner, cast arg to the expected
     * fragment, then take that fragment's defaultViewModelCreationExtras and Koin scope. Key,
     * qualifier and parameters are passed as null, so the store holds at most one instance per
     * view model class. A second invoke against the same live store returns the instance already
     * there instead of building a new one. If owner or arg is not of the type the id expects, the
     * cast throws ClassCastException.
     */
    override fun invoke(): Any? =
        when (id) {
            0 -> {
                // The store is taken from the fragment wrapped in owner, not from arg, so the view
                // model lives as long as that fragment's store.
                val viewModelStore = ((owner as ValueSupplier).arg as PDFReaderFragment).viewModelStore
                val self = arg as PDFReaderFragment
                val vmParams = self.defaultViewModelCreationExtras
                val scope = self.getKoinScope()
                // Arguments go in the order class, store, key, extras, qualifier, scope,
                // parameters; the nulls are key, qualifier and parameters.
                resolveViewModel(PdfViewModel::class, viewModelStore, null, vmParams, null, scope, null)
            }

            1 -> {
                // Same steps as id 0, but the NotebookFragment store gets a QueryViewModel.
                val viewModelStore = ((owner as ValueSupplier).arg as NotebookFragment).viewModelStore
                val self = arg as NotebookFragment
                val vmParams = self.defaultViewModelCreationExtras
                val scope = self.getKoinScope()
                resolveViewModel(QueryViewModel::class, viewModelStore, null, vmParams, null, scope, null)
            }

            // Kind 2 resolved the server-driven UI screen's view model for
            // br.com.alvebex.serverdrivenui.presentation.MideNexUIFragment, a screen of the SDUI
            // SDK that is not in this tree; nothing builds a kind 2 lambda.

            3 -> {
                // The store belongs to the provider's storeOwner, which need not be the
                // QuizFragment in arg. The view model then follows that owner's lifetime and can
                // be shared through that store, while extras and scope still come from the
                // fragment.
                val viewModelStore = (owner as QuizDependencyProvider).storeOwner.viewModelStore
                val self = arg as QuizFragment
                val vmParams = self.defaultViewModelCreationExtras
                val scope = self.getKoinScope()
                resolveViewModel(QuizViewModel::class, viewModelStore, null, vmParams, null, scope, null)
            }

            4 -> {
                // Same ValueSupplier steps, with EditNotebookFragment as both the store's fragment
                // and arg.
                val viewModelStore = ((owner as ValueSupplier).arg as EditNotebookFragment).viewModelStore
                val self = arg as EditNotebookFragment
                val vmParams = self.defaultViewModelCreationExtras
                val scope = self.getKoinScope()
                resolveViewModel(EditNotebookViewModel::class, viewModelStore, null, vmParams, null, scope, null)
            }

            5 -> {
                // ReadNotebookFragment gets a NotebookViewModel, resolved through the same steps.
                val viewModelStore = ((owner as ValueSupplier).arg as ReadNotebookFragment).viewModelStore
                val self = arg as ReadNotebookFragment
                val vmParams = self.defaultViewModelCreationExtras
                val scope = self.getKoinScope()
                resolveViewModel(NotebookViewModel::class, viewModelStore, null, vmParams, null, scope, null)
            }

            6 -> {
                // The splash screen goes through the full resolution too, so Koin must be able to
                // build EmptyViewModel from this fragment's scope or the call fails.
                val viewModelStore = ((owner as ValueSupplier).arg as SplashFragment).viewModelStore
                val self = arg as SplashFragment
                val vmParams = self.defaultViewModelCreationExtras
                val scope = self.getKoinScope()
                resolveViewModel(EmptyViewModel::class, viewModelStore, null, vmParams, null, scope, null)
            }

            7 -> {
                // MainFragment's store receives a ViewModel2 instance.
                val viewModelStore = ((owner as ValueSupplier).arg as MainFragment).viewModelStore
                val self = arg as MainFragment
                val vmParams = self.defaultViewModelCreationExtras
                val scope = self.getKoinScope()
                resolveViewModel(ViewModel2::class, viewModelStore, null, vmParams, null, scope, null)
            }

            8 -> {
                val viewModelStore = ((owner as ValueSupplier).arg as StoriesCameraFragment).viewModelStore
                val self = arg as StoriesCameraFragment
                val vmParams = self.defaultViewModelCreationExtras
                val scope = self.getKoinScope()
                // This branch resolves StoriesTagsViewModel for StoriesCameraFragment, with the store taken
                // from the fragment in owner's ValueSupplier.
                resolveViewModel(StoriesTagsViewModel::class, viewModelStore, null, vmParams, null, scope, null)
            }

            9 -> {
                // Same ValueSupplier steps for StoriesPreviewFragment, which gets a
                // MediaListViewModel.
                val viewModelStore = ((owner as ValueSupplier).arg as StoriesPreviewFragment).viewModelStore
                val self = arg as StoriesPreviewFragment
                val vmParams = self.defaultViewModelCreationExtras
                val scope = self.getKoinScope()
                // The arguments are the same seven as the one-line calls, in the same order.
                resolveViewModel(
                    MediaListViewModel::class,
                    viewModelStore,
                    null,
                    vmParams,
                    null,
                    scope,
                    null,
                )
            }

            10 -> {
                val viewModelStore = ((owner as ValueSupplier).arg as CastTVFragment).viewModelStore
                val self = arg as CastTVFragment
                val vmParams = self.defaultViewModelCreationExtras
                val scope = self.getKoinScope()
                // CastTVViewModel is resolved against the CastTVFragment store held by owner.
                resolveViewModel(
                    CastTVViewModel::class,
                    viewModelStore,
                    null,
                    vmParams,
                    null,
                    scope,
                    null,
                )
            }

            11 -> {
                // CertificatesFragment gets a CertificatesViewModel through the same steps.
                val viewModelStore = ((owner as ValueSupplier).arg as CertificatesFragment).viewModelStore
                val self = arg as CertificatesFragment
                val vmParams = self.defaultViewModelCreationExtras
                val scope = self.getKoinScope()
                resolveViewModel(CertificatesViewModel::class, viewModelStore, null, vmParams, null, scope, null)
            }

            12 -> {
                // Ids 12 and 14 are adjacent branches, but id 13 has no branch of its own and goes
                // to else.
                val viewModelStore = ((owner as ValueSupplier).arg as TermsFragment).viewModelStore
                val self = arg as TermsFragment
                val vmParams = self.defaultViewModelCreationExtras
                val scope = self.getKoinScope()
                resolveViewModel(TermsViewModel::class, viewModelStore, null, vmParams, null, scope, null)
            }

            14 -> {
                // Ids 15 and 16 also have no branch and go to else.
                val viewModelStore = ((owner as ValueSupplier).arg as ChangePasswordFragment).viewModelStore
                val self = arg as ChangePasswordFragment
                val vmParams = self.defaultViewModelCreationExtras
                val scope = self.getKoinScope()
                resolveViewModel(ChangePasswordViewModel::class, viewModelStore, null, vmParams, null, scope, null)
            }

            17 -> {
                // As in id 3, the store comes from the provider's storeOwner rather than from the
                // CommunityFragment2 in arg. Any fragment resolving against the same storeOwner
                // gets the same CommunityViewModel instance.
                val viewModelStore = (owner as CommunityProvider).storeOwner.viewModelStore
                val self = arg as CommunityFragment2
                val vmParams = self.defaultViewModelCreationExtras
                val scope = self.getKoinScope()
                resolveViewModel(CommunityViewModel::class, viewModelStore, null, vmParams, null, scope, null)
            }

            18 -> {
                // CreatePostFragment gets a CreatePostViewModel through the ValueSupplier steps.
                val viewModelStore = ((owner as ValueSupplier).arg as CreatePostFragment).viewModelStore
                val self = arg as CreatePostFragment
                val vmParams = self.defaultViewModelCreationExtras
                val scope = self.getKoinScope()
                resolveViewModel(CreatePostViewModel::class, viewModelStore, null, vmParams, null, scope, null)
            }

            19 -> {
                // Ids 20 and 21 have no branch after this one and go to else.
                val viewModelStore = ((owner as ValueSupplier).arg as LiveFragment).viewModelStore
                val self = arg as LiveFragment
                val vmParams = self.defaultViewModelCreationExtras
                val scope = self.getKoinScope()
                resolveViewModel(LiveCommentViewModel::class, viewModelStore, null, vmParams, null, scope, null)
            }

            22 -> {
                // Id 23 also has no branch and goes to else.
                val viewModelStore = ((owner as ValueSupplier).arg as PostDetailFragmentV2).viewModelStore
                val self = arg as PostDetailFragmentV2
                val vmParams = self.defaultViewModelCreationExtras
                val scope = self.getKoinScope()
                resolveViewModel(AttachmentViewModel::class, viewModelStore, null, vmParams, null, scope, null)
            }

            24 -> {
                // The store is read from the Lazy's value each time invoke runs. That value
                // must already be a DownloadsFragment by then.
                val viewModelStore = ((owner as Lazy<*>).value as DownloadsFragment).viewModelStore
                val self = arg as DownloadsFragment
                val vmParams = self.defaultViewModelCreationExtras
                val scope = self.getKoinScope()
                resolveViewModel(DownloadsViewModel::class, viewModelStore, null, vmParams, null, scope, null)
            }

            25 -> {
                // Reading value initializes the Lazy on first access, so whatever that initializer
                // does runs inside this call.
                val viewModelStore = ((owner as Lazy<*>).value as DownloadsByProductFragment).viewModelStore
                val self = arg as DownloadsByProductFragment
                val vmParams = self.defaultViewModelCreationExtras
                val scope = self.getKoinScope()
                // Ids 24 and 25 both resolve DownloadsViewModel, but against the stores of two
                // different fragments, so each store holds its own instance.
                resolveViewModel(DownloadsViewModel::class, viewModelStore, null, vmParams, null, scope, null)
            }

            26 -> {
                // Same Lazy-based steps, with EditProfileFragment as both the Lazy's value and
                // arg.
                val viewModelStore = ((owner as Lazy<*>).value as EditProfileFragment).viewModelStore
                val self = arg as EditProfileFragment
                val vmParams = self.defaultViewModelCreationExtras
                val scope = self.getKoinScope()
                resolveViewModel(EditProfileViewModel::class, viewModelStore, null, vmParams, null, scope, null)
            }

            27 -> {
                // EmailConfirmationFragment gets an EmailConfirmationViewModel through the same
                // Lazy-based steps.
                val viewModelStore = ((owner as Lazy<*>).value as EmailConfirmationFragment).viewModelStore
                val self = arg as EmailConfirmationFragment
                val vmParams = self.defaultViewModelCreationExtras
                val scope = self.getKoinScope()
                resolveViewModel(EmailConfirmationViewModel::class, viewModelStore, null, vmParams, null, scope, null)
            }

            28 -> {
                // FavoritesFragment gets a FavoritesViewModel the same way.
                val viewModelStore = ((owner as Lazy<*>).value as FavoritesFragment).viewModelStore
                val self = arg as FavoritesFragment
                val vmParams = self.defaultViewModelCreationExtras
                val scope = self.getKoinScope()
                resolveViewModel(FavoritesViewModel::class, viewModelStore, null, vmParams, null, scope, null)
            }

            else -> {
                // Every id without its own branch lands here: 2, 13, 15, 16, 20, 21, 23, anything
                // above 28, and negatives. For example, id 20 expects owner to be a Lazy whose
                // value is a HomeFragment, and arg to be a HomeFragment. With any other types, the
                // cast throws.
                val viewModelStore = ((owner as Lazy<*>).value as HomeFragment).viewModelStore
                val self = arg as HomeFragment
                val vmParams = self.defaultViewModelCreationExtras
                val scope = self.getKoinScope()
                // HomeFragment's store gets a HomeViewModel; like every branch, this returns it as
                // Any?.
                resolveViewModel(HomeViewModel::class, viewModelStore, null, vmParams, null, scope, null)
            }
        }
}
