/*
 * Routes one argument to one of many unrelated UI, view-model and start-up actions, with the
 * action picked by the integer case fixed at construction. Each case casts the captured receiver
 * and the argument to the types it expects, so callers must pair the right capture, case and
 * argument, or the cast throws. Most cases fall into a few groups: observers that switch loading,
 * error and empty views from an ApiResult status; observers that read download lists; launchers
 * that pass a repository call to CoroutineLauncher; and small setters for Compose state, semantics
 * and Koin. Side-effect cases return Unit, launcher and repository cases return the callee's
 * result, and unlisted cases return null.
 */
package app.commands

import org.koin.androidx.fragment.koin.fragmentFactory
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.android.material.snackbar.Snackbar
import app.casttv.CastTVViewModel
import downloads.DownloadsViewModel
import app.di4.DependencyModules
import app.di5.DefaultOptions
import app.di2.AppModules
import app.home.HomeCategoryAdapter
import app.home.HomeViewModel
import app.zenretec.LessonViewModel
import app.media2.MediaListViewModel
import app.di2.DownloadModules
import app.network.ApiResult
import app.network.LoadState
import app.player2.VideoPlayerFragment
import app.coroutines.CoroutineLauncher
import app.story.title.CertificatesViewModel
import app.util.SnackbarHelper
import com.garreno.app.MyApplication
import com.garreno.app.R
import com.garreno.app.ui.lesson.pdf_reader.PDFReaderFragment
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment
import com.garreno.app.ui.main.cast_tv.CastTVFragment
import com.garreno.app.ui.main.change_password.ChangePasswordFragment
import com.garreno.app.ui.main.downloads.DownloadsFragment
import com.garreno.app.ui.main.favorites.FavoritesFragment
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.DownloadsByProduct
import com.garreno.persistence.model.RequestPlayOnTV
import com.garreno.persistence.model.SeenRequest
import com.garreno.persistence.model.TVConnectionResponse
import com.garreno.persistence.model.User
import app.data.FetchResponseCoroutine
import app.data.PlayOnTvRequestContinuation
import androidx.fragment.app.setFragmentResult
import kotlinx.coroutines.DisposableHandle
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import timber.log.Timber

/**
 * Single-argument callback whose behaviour is selected by [caseId]; [capture] holds the
 * receiver the callback was created for.
 */
class CallbackDispatcher(val capture: Any?, val caseId: Int) : (Any?) -> Any? {

    /**
     * Fixes the case at 13, so wrapping a no-argument function gives a callback that runs it and
     * ignores its argument.
     */
    constructor(capture: Function0<*>) : this(capture, 13)

    /**
     * Casts are unchecked; a null argument passes the nullable casts in cases 0, 3, 18 and 22 but
     * throws in cases that cast to a non-null type such as SeenRequest or ApiResult.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            // A null path means there is no file to open, so the count holder is hidden and the
            // button holder shown instead of calling openPdf.
            0 -> {
                val path = p1 as String?
                val fragment = capture as PDFReaderFragment
                if (path == null) {
                    fragment.binding.countHolder.root.visibility = View.GONE
                    fragment.binding.buttonHolder.root.visibility = View.VISIBLE
                } else {
                    fragment.openPdf(path)
                }
                Unit
            }
            // The caller gets back whatever observeSeen returns for this request; case 19 does the
            // same through DownloadsViewModel.
            1 -> (capture as LessonViewModel).repository.observeSeen(p1 as SeenRequest)
            2 -> {
                val tvRequest = p1 as RequestPlayOnTV
                val repository = (capture as CastTVViewModel).remoteSource
                // The lambda builds a new continuation that binds this repository and this request
                // each time the launcher runs it; null and 6 are passed to launch unchanged.
                CoroutineLauncher.launch(repository, { PlayOnTvRequestContinuation(repository, tvRequest) }, null, 6)
            }
            // Only the first download is kept, so a null or empty list sets downloadItem to null,
            // while initialized becomes true in both cases.
            3 -> {
                (capture as AudioPlayerFragment).apply {
                    downloadItem = (p1 as List<DownloadItem>?)?.firstOrNull()
                    initialized = true
                }
                Unit
            }
            4 -> {
                val repository = (capture as MediaListViewModel).repo
                // Same launch pattern as case 2, with the community tags call on the repository's
                // api as the work.
                CoroutineLauncher.launch(repository, { repository.api.getUsableCommunityTags() }, null, 6)
            }
            // Handles a TV connection result. SUCCESS with con true confirms and leaves the
            // screen; SUCCESS without it and ERROR both end in the same failure snackbar; LOADING
            // only shows the frame; any other status does nothing.
            5 -> {
                val result = p1 as ApiResult<*>
                val status = result.status
                val fragment = capture as CastTVFragment
                val anchor: FrameLayout
                val snackbar: Snackbar
                val color: Int
                val snackbarView: View
                if (status == LoadState.SUCCESS) {
                    val response = result.body as TVConnectionResponse?
                    if (response?.con == true) {
                        val progressView: View = fragment.binding.frame
                        val message = fragment.getString(2132017370)
                        val connectedSnackbar = Snackbar.make(progressView, message, -1)
                        val backgroundColor = ContextCompat.getColor(progressView.context, 2131100837)
                        val connectedView = connectedSnackbar.view
                        connectedView.setBackgroundColor(backgroundColor)
                        connectedSnackbar.setActionTextColor(ContextCompat.getColor(progressView.context, 2131100839))
                        connectedSnackbar.setTextColor(ContextCompat.getColor(progressView.context, 2131100839))
                        val actionButton: View? = connectedView.findViewById<Button>(2131363043)
                        actionButton?.background = null
                        connectedSnackbar.show()
                        // The cast key is stored and the fragment result is posted before
                        // popBackStack, so both are done before this destination leaves the back
                        // stack.
                        fragment.getUserSession().setCastKey(fragment.castUrl)
                        fragment.setFragmentResult(
                            "request_key_cast_tv",
                            bundleOf(
                                "lesson" to fragment.args.lesson,
                                "Post" to fragment.args.post
                            )
                        )
                        fragment.navController().popBackStack()
                        // Returning here skips the shared SnackbarHelper call at the end, which
                        // only the two failure paths reach.
                        return Unit
                    }
                    // This failure path is taken for a successful response that did not report a
                    // connection; it hides the frame and builds the snackbar parts used by the
                    // call below.
                    fragment.binding.frame.visibility = View.GONE
                    anchor = fragment.binding.frame
                    val message = fragment.getString(2132017348)
                    snackbar = Snackbar.make(anchor, message, 0)
                    color = ContextCompat.getColor(anchor.context, 2131100835)
                    snackbarView = snackbar.view
                } else {
                    if (status == LoadState.LOADING) {
                        fragment.binding.frame.visibility = View.VISIBLE
                        // LOADING only shows the frame; no snackbar parts are built, so the method
                        // must return before the shared call.
                        return Unit
                    }
                    if (status != LoadState.ERROR) {
                        // Any status other than SUCCESS, LOADING or ERROR leaves the views
                        // untouched.
                        return Unit
                    }
                    fragment.binding.frame.visibility = View.GONE
                    anchor = fragment.binding.frame
                    val message = fragment.getString(2132017348)
                    snackbar = Snackbar.make(anchor, message, 0)
                    color = ContextCompat.getColor(anchor.context, 2131100835)
                    snackbarView = snackbar.view
                }
                // Both failure paths assign anchor, snackbar, color and snackbarView, so this one
                // call serves them.
                SnackbarHelper.show(snackbarView, color, anchor, 2131100838, snackbar)
                Unit
            }

            // Disposes the captured handle and ignores the argument.
            8 -> {
                (capture as DisposableHandle).dispose()
                Unit
            }
            // Certificates request, launched the same way as cases 2 and 4.
            10 -> {
                val repository = (capture as CertificatesViewModel).repository
                CoroutineLauncher.launch(repository, { repository.api.getCertificates() }, null, 6)
            }
            11 -> {
                val result = p1 as ApiResult<*>
                val fragment = capture as ChangePasswordFragment
                // The when has no else branch, so a status outside these three changes nothing.
                when (result.status) {
                    LoadState.SUCCESS -> {
                        val session = fragment.getUserSession()
                        val user = result.body
                        // The body is cast to a non-null User, so a null body throws here, before
                        // the session, the log or the navigation is touched.
                        session.setUser(user as User)
                        // The log line is built only when at least one Timber tree is planted.
                        if (Timber.treeCount > 0) {
                            Timber.d(user.toString())
                        }
                        // On success the screen is left at once; the frame is not hidden first.
                        fragment.navController().popBackStack()
                    }
                    LoadState.LOADING -> {
                        fragment.binding.frame.visibility = View.VISIBLE
                    }
                    // Failure hides the frame and shows the update_failed message through the same
                    // SnackbarHelper call as case 5.
                    LoadState.ERROR -> {
                        fragment.binding.frame.visibility = View.GONE
                        val layout = fragment.binding.frame
                        val message = fragment.getString(R.string.update_failed)
                        val snackbar = Snackbar.make(layout, message, 0)
                        val color = ContextCompat.getColor(layout.context, 2131100835)
                        SnackbarHelper.show(snackbar.view, color, layout, 2131100838, snackbar)
                    }
                }
                Unit
            }

            // Writing the Compose int state causes readers of the state to recompose with the new
            // value.
            12 -> {
                (capture as MutableIntState).intValue = p1 as Int
                Unit
            }
            // Returns the wrapped function's own result and ignores the argument.
            13 -> (capture as Function0<*>).invoke()
            // Semantics block: the captured string becomes the content description and the node is
            // given the Image role, so accessibility services read it as an image with that text.
            15 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = capture as String
                receiver.role = Role.Image
                Unit
            }

            // Koin start-up block: registers the application as the Android context, logs at ERROR
            // level only, installs the fragment factory, then loads every module in one list.
            16 -> {
                val koinApplication = p1 as KoinApplication
                val application = capture as MyApplication
                koinApplication.androidContext(application)
                koinApplication.androidLogger(Level.ERROR)
                // MainActivity's fragment manager takes its FragmentFactory from Koin.
                koinApplication.fragmentFactory()
                // All modules are passed in a single modules call.
                koinApplication.modules(
                    listOf(
                        DownloadModules.primaryDefinition,
                        DownloadModules.secondaryDefinition,
                        DownloadModules.tertiaryDefinition,
                        DownloadModules.downloadDefinition,
                        DownloadModules.quaternaryDefinition,
                        DownloadModules.quinaryDefinition,
                        DownloadModules.senaryDefinition,
                        DefaultOptions.defaultOptions,
                        AppModules.playerModule,
                        AppModules.sduiModule,
                        AppModules.uploadModule,
                        DependencyModules.sharedModule,
                        DependencyModules.viewModelModule,
                        app.di2.ChallengeModules.challengeModule
                    )
                )
                Unit
            }
            18 -> {
                val downloadItems = p1 as List<DownloadItem>?
                val fragment = capture as DownloadsFragment
                // The loading layout is hidden whether or not any downloads came back.
                fragment.binding.loadingLayout.root.visibility = View.GONE
                if (!downloadItems.isNullOrEmpty()) {
                    fragment.binding.emptyState.root.visibility = View.GONE
                    val item = ArrayList<DownloadsByProduct>()
                    // groupBy keeps keys and items in first-seen order; each product's name,
                    // thumbnail and image come from its first item. For example, items A and C
                    // with product 1 and B with product 2 give two rows: product 1 with A and C,
                    // then product 2 with B.
                    downloadItems.groupBy { it.product_id }
                        .forEach { (productId, list) ->
                            item.add(
                                DownloadsByProduct(
                                    list[0].product_name,
                                    productId,
                                    list[0].product_thumb,
                                    list[0].product_image,
                                    downloads = ArrayList(list)
                                )
                            )
                        }
                    // The grouped list replaces the adapter contents in one submit.
                    fragment.adapter.submitList(item as List<Any>)
                } else {
                    // For a null or empty list only the empty state is shown; the adapter is not
                    // given a new list in this branch.
                    fragment.binding.emptyState.root.visibility = View.VISIBLE
                }
                Unit
            }

            19 -> (capture as DownloadsViewModel).repository.observeSeen(p1 as SeenRequest)
            // Same as case 3, except that a flag for playback on resume is set.
            22 -> {
                (capture as VideoPlayerFragment).apply {
                    downloadItem = (p1 as List<DownloadItem>?)?.firstOrNull()
                    playOnResume = true
                }
                Unit
            }
            // Favorites observer: each status sets the loading, error and empty views explicitly.
            24 -> {
                val result = p1 as ApiResult<*>
                val fragment = capture as FavoritesFragment
                when (result.status) {
                    LoadState.SUCCESS -> {
                        // Success hides the loading and error layouts before the list is
                        // submitted.
                        fragment.viewBinding().loadingLayout.root.visibility = View.GONE
                        fragment.viewBinding().errorLayout.root.visibility = View.GONE
                        @Suppress("UNCHECKED_CAST")
                        val favorites = result.body as List<Nothing>?
                        fragment.favoritesAdapter.submitList(favorites)
                        // The empty state is shown only when the body is null or empty.
                        val emptyView: View = fragment.viewBinding().emptyState.root
                        emptyView.visibility =
                            if (favorites.isNullOrEmpty()) View.VISIBLE else View.GONE
                    }
                    // While loading, only the loading layout is visible.
                    LoadState.LOADING -> {
                        fragment.viewBinding().loadingLayout.root.visibility = View.VISIBLE
                        fragment.viewBinding().errorLayout.root.visibility = View.GONE
                        fragment.viewBinding().emptyState.root.visibility = View.GONE
                    }
                    // On error, only the error layout is visible.
                    LoadState.ERROR -> {
                        fragment.viewBinding().loadingLayout.root.visibility = View.GONE
                        fragment.viewBinding().errorLayout.root.visibility = View.VISIBLE
                        fragment.viewBinding().emptyState.root.visibility = View.GONE
                    }
                }
                Unit
            }

            // Returns whatever repository.e returns for the request and the two callbacks.
            27 -> {
                val repository = (capture as HomeViewModel).repository
                // The request object wraps the same repository the callbacks are bound to.
                val request = FetchResponseCoroutine(repository)
                val firstCallback = DispatchFunction(repository, 2)
                val secondCallback = DispatchFunction(repository, 3)
                // The returned LiveData runs the request on Dispatchers.IO. DispatchFunction cases
                // 2 and 3 are the two separate callbacks: a success is cached, an error falls back
                // to the cached home.
                repository.e<Any?>({ request() }, firstCallback, secondCallback)
            }
            // Stores the argument as the adapter's horizontal scroll offset.
            28 -> {
                (capture as HomeCategoryAdapter).scrollX = p1 as Int
                Unit
            }

            // Every caseId not listed above returns null.
            else -> null
        }
    }
}
