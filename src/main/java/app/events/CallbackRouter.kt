/*
 * Routes one argument to one of many small handlers, picked by the integer kind fixed at
 * construction, so one class can serve as the callback for login, registration, upload, search,
 * rating, purchases, subscriptions, cast choice, profile refresh and lesson assistant actions.
 * invoke casts the argument to the type its branch expects. The private handler then casts target
 * to its owner type. View model owners start a repository call through CoroutineLauncher and
 * return the result, while fragment owners update views and return Unit. No state is kept beyond
 * target and kind, so a router whose target does not match its kind throws ClassCastException on
 * the first call that casts it.
 */
package app.events

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.widget.LinearLayout
import app.startup.State as AuthEvent
import app.startup.AuthState as AuthStatus
import cast.CastMethod
import cast.CastMethodArgs
import app.passwordrecovery.PasswordRecoveryClickListener2
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryInfosFragment
import com.garreno.app.ui.cast.ChooseCastMethodFragment
import com.garreno.app.ui.dialogs.RatingDialogFragment
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.home_menu.HomeMenuFragment
import com.garreno.app.ui.main.my_purchases.MyPurchasesFragment
import com.garreno.app.ui.main.profile.ProfileFragment
import com.garreno.persistence.model.HomeMenuItem
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.RateLessonRequest
import com.garreno.persistence.model.RegisterRequest
import com.garreno.persistence.model.RequestFileUpload
import com.garreno.persistence.model.ResetPasswordResponse
import com.garreno.persistence.model.SeenRequest
import com.garreno.persistence.model.ai.ActionType
import com.garreno.persistence.model.ai.AiAction
import app.data.GetAllCall
import app.data.LoginRequestContinuation
import app.data.RateLessonCall
import app.data.registerUser
import app.data.UploadRepository
import delayed.DelayedAction
import app.helpers.FragmentHelpers as FragmentHelper
import app.purchases.MyPurchasesViewModel as RepositoryHolder
import app.coroutines.CoroutineLauncher
import app.lessondetail.LessonDetailViewHolder
import app.zenretec.LessonViewModel
import app.diff.ClickDispatcher
import app.network.ApiResult
import app.network.Status
import app.ui.rating.CatalogViewModel
import jb.RegisterViewModel
import search.SearchViewModel as ResponseHolder
import runnables.SurfaceRunnable
import app.subscriptions.MySubscriptionsViewModel as SyncHolder
import app.util3.AppUtils

/**
 * Single-argument callback whose behaviour is selected by [kind]; [target] is the object
 * the selected callback works on.
 */
class CallbackRouter(
    @JvmField val target: Any?,
    @JvmField val kind: Int,  // dispatch constant — see [K_*]
) : (Any?) -> Any? {
    /**
     * The kind picks one branch and the argument is cast to that branch's type, so a mismatched
     * argument throws ClassCastException. Any kind without a branch below (those outside 0..23,
     * negatives included), falls through to the String branch.
     */
    override fun invoke(arg: Any?): Any? {
        // Branches marked () in the companion return Unit, and the rest pass on whatever their
        // call returns.
        return when (kind) {
            K_0 -> work0((arg as LoginRequest))
            K_1 -> work1((arg as ApiResult<*>))
            K_2 -> work2((arg as RegisterRequest))
            K_3 -> work3((arg as RequestFileUpload))
            K_4 -> work4((arg as HomeMenuItem))
            K_5 -> work5((arg as ApiResult<*>))
            K_6 -> work6((arg as CastMethod))
            K_7 -> work7((arg as Boolean?))
            // Kind 8 is the only branch that casts nothing, so it accepts any value, null
            // included.
            K_8 -> work8(arg)
            K_10 -> work10((arg as Int))
            K_11 -> work11((arg as RateLessonRequest))
            K_18 -> work18((arg as AuthEvent))
            K_20 -> work20((arg as Boolean?))
            K_22 -> work22((arg as SeenRequest))
            K_23 -> work23((arg as AiAction))
            else -> work24((arg as String))
        }
    }

    private fun work0(arg0: LoginRequest): Any? {
        // The LoginRequestContinuation is built only when CoroutineLauncher runs the lambda, not
        // at this point.
        val repository = (target as InputValidationViewModel).remoteSource
        // Same call as ValidationViewModel (the login switchMap of InputValidationViewModel).
        return CoroutineLauncher.launch(repository, { LoginRequestContinuation(repository, arg0) }, null, 6)
    }

    /**
     * LOADING shows innerFrame. ERROR hides it and shows the error text, and SUCCESS hides it and
     * then branches on the status code carried in the result's headers.
     */
    private fun work1(arg0: ApiResult<*>): Any? {
        val arg = arg0
        val fragment = target as PasswordRecoveryInfosFragment
        when (arg.status) {
            Status.SUCCESS -> {
        fragment.getBinding().innerFrame.visibility = android.view.View.GONE
        // A missing status_code_key header gives null, which falls to the else branch with the
        // generic network_error text.
        val statusCode = arg.headers?.get("status_code_key")
        val hiddenFields = arg.body as ResetPasswordResponse?
        val appUser = hiddenFields?.appuser
        val msg = hiddenFields?.msg
        when (statusCode) {
            200, 201 -> {
                // toString on a null msg gives the text "null", which then appears in messageView.
                val message = msg.toString()
                fragment.getBinding().secondaryButton.text = fragment.getString(com.garreno.app.R.string.close)
                fragment.getBinding().footerFrame.visibility = android.view.View.VISIBLE
                // With an appuser in the reply, the footer shows login_cta with the close icon and
                // the button gets a ClickDispatcher carrying that user. Without one, the footer
                // shows not_a_customer_yet with the back icon.
                if (appUser != null) {
                    fragment.getBinding().footerText.text = fragment.getString(com.garreno.app.R.string.login_cta)
                    fragment.getBinding().closeIcon.setImageResource(com.garreno.app.R.drawable.ic_popup_close)
                    fragment.getBinding().secondaryButton.setOnClickListener(ClickDispatcher(10, fragment, appUser))
                } else {
                    fragment.getBinding().footerText.text = fragment.getString(com.garreno.app.R.string.not_a_customer_yet)
                    fragment.getBinding().closeIcon.setImageResource(com.garreno.app.R.drawable.ic_popup_back)
                    fragment.getBinding().secondaryButton.setOnClickListener(PasswordRecoveryClickListener2(fragment, 3))
                }
                fragment.getBinding().messageView.visibility = android.view.View.VISIBLE
                fragment.getBinding().messageView.text = message
            }
            // A 202 is shown as an error whose text comes from the reply's msg, again "null" if
            // msg is missing.
            202 -> {
                fragment.showErrorWithSupport(msg.toString())
            }
            else -> {
                fragment.showErrorWithSupport(fragment.getString(com.garreno.app.R.string.network_error))
            }
        }
            }
            Status.ERROR -> {
                // takeError may yield null or an error with no errorMsg, and both fall back to
                // network_error.
                val appError = arg.takeError()
                val message = appError?.errorMsg ?: fragment.getString(com.garreno.app.R.string.network_error)
                fragment.showErrorWithSupport(message)
                fragment.getBinding().innerFrame.visibility = android.view.View.GONE
            }
            Status.LOADING -> {
                fragment.getBinding().innerFrame.visibility = android.view.View.VISIBLE
            }
        }
        return Unit
    }

    private fun work2(arg0: RegisterRequest): Any? {
        // Registration takes the same launcher path as login, using registerUser on the view
        // model's remote source.
        val repository = (target as RegisterViewModel).remote
        return CoroutineLauncher.launch(repository, { repository.registerUser(arg0) }, null, 6)
    }

    private fun work3(arg0: RequestFileUpload): Any? {
        // Here target is the repository itself, and the upload result is returned without
        // CoroutineLauncher.
        val r = target as UploadRepository
        return r.uploadImage(arg0)
    }

    private fun work4(arg0: HomeMenuItem): Any? {
        val arg = arg0
        val owner = target as HomeMenuFragment
        // If mainFragment() returns null, the item is ignored and Unit is returned.
        val mainFragment = owner.mainFragment() ?: return Unit
        val activity = mainFragment
        val action = arg.action
        // open_external is nullable, and only an explicit true opens externally, so null counts as
        // false.
        val openExternal = arg.open_external == true
        activity.handleAction(action, null, null, openExternal)
        return Unit
    }

    private fun work5(arg0: ApiResult<*>): Any? {
        val arg = arg0
        val fragment = target as MyPurchasesFragment
        // The two panes act as state views: the right pane is visible only while LOADING, the left
        // only on ERROR, and both are hidden on SUCCESS.
        when (arg.status) {
            Status.SUCCESS -> {
        (fragment.requireBinding().rightPane.container as LinearLayout).visibility = android.view.View.GONE
        (fragment.requireBinding().leftPane.container as LinearLayout).visibility = android.view.View.GONE
        // The cast checks only that the body is a List or null, not its element types, and a null
        // body is passed to submitList as null.
        @Suppress("UNCHECKED_CAST")
        val purchases = arg.body as List<Nothing>?
        fragment.adapter.submitList(purchases)
            }
            Status.LOADING -> {
                (fragment.requireBinding().rightPane.container as LinearLayout).visibility = android.view.View.VISIBLE
                (fragment.requireBinding().leftPane.container as LinearLayout).visibility = android.view.View.GONE
            }
            Status.ERROR -> {
                (fragment.requireBinding().rightPane.container as LinearLayout).visibility = android.view.View.GONE
                (fragment.requireBinding().leftPane.container as LinearLayout).visibility = android.view.View.VISIBLE
            }
        }
        return Unit
    }

    private fun work6(arg0: CastMethod): Any? {
        val arg = arg0
        val fragment = target as ChooseCastMethodFragment
        // ACTION_ROUTE only logs a chromecast_connect analytics event with os set to android.
        // CHROMECAST navigates with the fragment's lesson and post, and any other CastMethod does
        // nothing.
        when (arg) {
            CastMethod.ACTION_ROUTE -> {
        val tracker = fragment.analyticsTracker
        val params = Bundle()
        params.putString("os", "android")
        tracker.firebaseAnalytics.logEvent("chromecast_connect", params)
            }
            CastMethod.CHROMECAST -> {
                FragmentHelper.prepareForNavigation(fragment)
                val navController = fragment.navController
                val lesson = fragment.lesson
                val post = fragment.post
                fragment.navigateSafely(navController, CastMethodArgs(lesson, post, false))
            }
        }
        return Unit
    }

    private fun work7(arg0: Boolean?): Any? {
        val repository = (target as RepositoryHolder).repository
        // Loads everything through GetAllCall on the holder's repository inside the launcher.
        return CoroutineLauncher.launch(repository, { repository.GetAllCall() }, null, 6)
    }

    private fun work8(arg0: Any?): Any? {
        val element = arg0
        val c = target
        // An element that is the target itself prints as "(this Collection)", which keeps a
        // collection from rendering itself recursively. Null prints as "null" and anything else
        // uses its own toString.
        return if (element === c) "(this Collection)" else element?.toString() ?: "null"
    }

    private fun work10(arg0: Int): Any? {
        val arg = arg0
        val owner = target as RatingDialogFragment
        // The first field is true only when the lesson already has a rating, and the last is that
        // rating's id. For example, rated lesson 12 with rating id 7 and a choice of 4 gives
        // (true, 12, 4, 7), an unrated one gives (false, 12, 4, null), and a null lesson gives
        // (false, null, 4, null).
        owner.configViewModel.queryInput.value = RateLessonRequest(
            owner.state.lesson?.rating != null,
            owner.state.lesson?.id,
            arg,
            owner.state.lesson?.rating?.id
        )
        return Unit
    }

    private fun work11(arg0: RateLessonRequest): Any? {
        val r = target as CatalogViewModel
        // Sends the rating through RateLessonCall on the view model's repository and returns the
        // launcher's result.
        return CoroutineLauncher.launch(r.repository, { r.repository.RateLessonCall(arg0) }, null, 6)
    }

    private fun work18(arg0: AuthEvent): Any? {
        val event = arg0
        // target is cast only for AUTHENTICATED events, so other states return Unit without
        // touching the fragment. For that state, the options menu is rebuilt before the user is
        // rebound.
        if (event.state == AuthStatus.AUTHENTICATED) {
            val owner = target as ProfileFragment
            owner.requireActivity().invalidateOptionsMenu()
            owner.bindUser()
        }
        return Unit
    }

    private fun work20(arg0: Boolean?): Any? {
        val owner = target as SyncHolder
        // Fetches subscriptions straight from the repository's api inside the launcher.
        return CoroutineLauncher.launch(owner.repository, { owner.repository.api.getSubscriptions() }, null, 6)
    }

    private fun work22(arg0: SeenRequest): Any? {
        val request = arg0
        val arg = (target as LessonViewModel).repository
        // Whatever observeSeen returns is passed back directly, with no launcher around it.
        return arg.observeSeen(request)
    }

    private fun work23(arg0: AiAction): Any? {
        val action = arg0
        val fragment: LessonDetailFragment? = (target as LessonDetailViewHolder).fragment
        if (fragment != null) {
            val actionType = action.actionType
            val handler = fragment.mainHandler
            when (actionType) {
                // SUMMARY, QUIZ and CLIPS close the assistant first. CHAT leaves it open. Any
                // other action type, or a detached view holder with no fragment, does nothing.
                ActionType.SUMMARY -> {
                    fragment.closeAssistant()
                    val url = action.url
                    if (url != null) {
                        // The URL goes, with the fragment, into a DelayedAction posted 200 ms
                        // later on the fragment's mainHandler, and a null URL skips it.
                        handler.postDelayed(DelayedAction(8, fragment, url), 200L)
                    }
                }
                ActionType.QUIZ -> {
                    fragment.closeAssistant()
                    val url = action.url
                    if (url != null) {
                        val viewModel = fragment.lessonViewModel
                        // The query string and any trailing "/" are dropped, and nothing is selected
                        // if the text after the last "/" is not a plain integer.
                        val questionId = url.substringBefore("?").trimEnd('/').substringAfterLast("/").toIntOrNull()
                        // For example, "lesson/quiz/42/?a=1" becomes "lesson/quiz/42/", then
                        // "lesson/quiz/42", then "42", and 42 is selected, while "lesson/quiz/abc"
                        // yields null and the current selection stays.
                        if (questionId != null) {
                            viewModel.selectedQuestionId.value = questionId
                        }
                    }
                }
                ActionType.CHAT -> {
                    val id = fragment.currentLesson().id
                    if (id != null) {
                        val lessonId = id.toInt()
                        val rootWindowInsets = fragment.requireActivity().window.decorView.rootWindowInsets
                        rootWindowInsets.stableInsetTop
                        val insets = rootWindowInsets.consumeStableInsets()
                        // statusBarHeight is stored from the window's top system inset before the
                        // height below uses it on API 30 and below.
                        fragment.statusBarHeight = insets.systemWindowInsetTop
                        // Space left below the player view, in dp
                        val f: Float
                        val density: Float
                        // On API 30 and below, the status bar height is subtracted along with the
                        // player bottom, and above that only the player bottom is. For example, a
                        // 2400 px screen with player bottom 900, status bar 80 and density 2.75
                        // gives (2400 − 980) / 2.75 ≈ 516 dp after truncation.
                        if (Build.VERSION.SDK_INT <= 30) {
                            f = (AppUtils.screenHeight(fragment.requireActivity()) - (fragment.lessonBinding().mediaContainer.bottom + fragment.statusBarHeight)).toFloat()
                            density = Resources.getSystem().displayMetrics.density
                        } else {
                            f = (AppUtils.screenHeight(fragment.requireActivity()) - fragment.lessonBinding().mediaContainer.bottom).toFloat()
                            density = Resources.getSystem().displayMetrics.density
                        }
                        // SurfaceRunnable gets the fragment, lesson id and that dp height, posted
                        // 200 ms later on mainHandler. A lesson with no id posts nothing.
                        handler.postDelayed(SurfaceRunnable(fragment, lessonId, (f / density).toInt(), 1), 200L)
                    }
                }
                ActionType.CLIPS -> {
                    val id = fragment.currentLesson().id
                    if (id != null) {
                        val lessonId = id.toInt()
                        // The assistant is closed and playback stopped before navigating, with the
                        // lesson id placed in the bundle under lessonId.
                        fragment.closeAssistant()
                        fragment.stopPlayback()
                        val navController = fragment.navController
                        val bundle = Bundle()
                        bundle.putInt("lessonId", lessonId)
                        // The destination is a raw resource id, and no navigation options or
                        // extras are passed.
                        navController.navigate(2131362129, bundle, null, null)
                    }
                }
                else -> {}
            }
        }
        return Unit
    }

    private fun work24(arg0: String): Any? {
        val repository = (target as ResponseHolder).repository
        // The endpoint is chosen when the launcher runs the lambda, so isAuthenticated is read at
        // that moment, giving searchAuth when it is true and plain search otherwise. Every kind
        // without its own branch lands here and must be given a String.
        return CoroutineLauncher.launch(repository, { if (repository.flags.isAuthenticated()) repository.api.searchAuth(arg0) else repository.api.search(arg0) }, null, 6)
    }

    /**
     * Kinds 9, 12 to 17, 19 and 21 have no constant and no branch, so invoke sends them to the
     * String handler like any other unlisted kind.
     */
    companion object {
        const val K_0 = 0 /* LoginRequest -> result */
        const val K_1 = 1 /* ApiResult<ResetPasswordResponse?> -> () */
        const val K_2 = 2 /* RegisterRequest -> result */
        const val K_3 = 3 /* RequestFileUpload -> result */
        const val K_4 = 4 /* HomeMenuItem -> () */
        const val K_5 = 5 /* ApiResult<List<*>?> -> () */
        const val K_6 = 6 /* CastMethod -> () */
        const val K_7 = 7 /* Boolean -> result */
        const val K_8 = 8 /* collection element -> String */
        const val K_10 = 10 /* Int -> () */
        const val K_11 = 11 /* RateLessonRequest -> result */
        const val K_18 = 18 /* AuthEvent -> () */
        const val K_20 = 20 /* Boolean -> result */
        const val K_22 = 22 /* SeenRequest -> result */
        const val K_23 = 23 /* AiAction -> () */
        // any other kind: String -> result
    }
}
