package ac

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.navigation.ActionOnlyNavDirections
import app.network.upload.UploadResponse as Avatar
import app.network.ApiResult
import app.network.LoadState
import results.FragmentResultDispatcher
import app.support.Logger2
import app.util3.AppUtils
import app.bundle.BundleBuilder
import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.edit_profile.EditProfileFragment
import com.garreno.persistence.model.User
import com.google.android.material.snackbar.Snackbar

/**
 * Reacts to ApiResult updates. Kind 0 is the avatar upload, 1 the profile save, and any other
 * value the account deletion.
 */
class EditProfileStateObserver(
    val fragment: EditProfileFragment,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        // A result of any other type throws ClassCastException, and so does null, since the cast
        // is to a non-null type.
        val res = result as ApiResult<*>
        when (kind) {
            0 -> {
                // The progress bar shows for LOADING and is hidden again by both SUCCESS and
                // ERROR.
                when (res.status) {
                    LoadState.SUCCESS -> {
                        val avatar = res.body as Avatar?
                        val fileName = avatar?.url
                        // A success without a url counts as failure. The picked file and the
                        // stored url are dropped, so a later save cannot send them.
                        if (fileName.isNullOrEmpty()) {
                            fragment.countryCode = null
                            fragment.photoFile = null
                            fragment.binding.progressBar.visibility = View.GONE
                            val view = fragment.binding.profileImage
                            val msg = fragment.getString(R.string.toast_error)
                            val snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG)
                            snackbar.view.setBackgroundColor(
                                ContextCompat.getColor(view.context, R.color.snackbar_background_error)
                            )
                            snackbar.setTextColor(ContextCompat.getColor(view.context, R.color.snackbar_text_error))
                            snackbar.show()
                        } else {
                            // The avatar shows the local compressed file rather than loading the
                            // returned url.
                            val file = fragment.photoFile
                            fragment.binding.progressBar.visibility = View.GONE
                            AppUtils.loadImageFile(fragment.binding.profileImage, file)
                            // The returned url is kept in countryCode, which the save click sends
                            // as the user's countryCode.
                            fragment.countryCode = avatar?.url
                        }
                    }
                    LoadState.ERROR -> {
                        fragment.binding.progressBar.visibility = View.GONE
                        // On failure the avatar reverts to the placeholder, while photoFile and
                        // countryCode keep their earlier values.
                        AppUtils.loadImageResource(fragment.binding.profileImage, R.drawable.avatar_placeholder, false)
                        val view = fragment.binding.profileImage
                        val msg = fragment.getString(R.string.toast_error)
                        val snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG)
                        snackbar.view.setBackgroundColor(
                            ContextCompat.getColor(view.context, R.color.snackbar_background_error)
                        )
                        snackbar.setTextColor(ContextCompat.getColor(view.context, R.color.snackbar_text_error))
                        snackbar.show()
                    }
                    LoadState.LOADING -> {
                        fragment.binding.progressBar.visibility = View.VISIBLE
                    }
                }
                return Unit
            }
            1 -> {
                when (res.status) {
                    LoadState.SUCCESS -> {
                        val body = res.body
                        // The cast lets a null body through, and the user is saved exactly as
                        // returned.
                        fragment.getUserSession().saveUser(body as User?)
                        // Temp image files are removed only after the server accepted the save.
                        fragment.clearTempFiles()
                        if (Logger2.treeCount() > 0) {
                            body.toString()
                            Logger2.log()
                        }
                        // The result is dispatched under request_key_edit_profile with an empty
                        // bundle before navigating up, while the fragment is still attached.
                        FragmentResultDispatcher.dispatch(BundleBuilder.empty(), fragment, "request_key_edit_profile")
                        fragment.navController.navigateUp()
                    }
                    LoadState.LOADING -> {
                        (fragment.binding.loadingLayout.root as LinearLayout).visibility = View.VISIBLE
                    }
                    // Only the overlay is hidden and the form keeps its input, so saving can be
                    // retried.
                    LoadState.ERROR -> {
                        (fragment.binding.loadingLayout.root as LinearLayout).visibility = View.GONE
                        val error = res.error
                        val errorMsg = error?.errorMsg
                        // The server message is preferred. A null or empty message falls back to
                        // the generic error text.
                        val actionText = if (!errorMsg.isNullOrEmpty()) {
                            error?.errorMsg.toString()
                        } else {
                            fragment.getString(R.string.toast_error)
                        }
                        val target: View = fragment.binding.loadingLayout.root as LinearLayout
                        val snackbar = Snackbar.make(target, actionText, Snackbar.LENGTH_LONG)
                        snackbar.view.setBackgroundColor(
                            ContextCompat.getColor(target.context, R.color.snackbar_background_error)
                        )
                        snackbar.setTextColor(ContextCompat.getColor(target.context, R.color.snackbar_text_error))
                        snackbar.show()
                    }
                }
                return Unit
            }
            else -> {
                when (res.status) {
                    LoadState.SUCCESS -> {
                        // This cast fails if the host activity is not MainActivity.
                        val activity = fragment.requireActivity() as MainActivity
                        // The session is cleared before the snackbar shows and before navigating
                        // to login.
                        activity.clearSession()
                        val snackView = fragment.binding.root
                        val actionText = fragment.getString(R.string.deleted_account_message)
                        val navView = fragment.mainFragment?.binding?.bottomNav
                        val snackbar = Snackbar.make(snackView, actionText, Snackbar.LENGTH_SHORT)
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(snackView.context, R.color.snackbar_background_success)
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(snackView.context, R.color.snackbar_text))
                        snackbar.setTextColor(ContextCompat.getColor(snackView.context, R.color.snackbar_text))
                        // findViewById may return null, so the background is cleared only when the
                        // button exists.
                        val actionButton = snackbarView.findViewById<Button>(R.id.snackbar_action)
                        if (actionButton != null) {
                            actionButton.background = null
                        }
                        // The snackbar is anchored above the bottom navigation when the main
                        // fragment is reachable, and otherwise sits at its default position.
                        if (navView != null) {
                            snackbar.setAnchorView(navView)
                        }
                        snackbar.show()
                        // Always false: the tab-switch branch is disabled.
                        if (false == true) {
                            val navFragment = fragment.mainFragment
                            navFragment?.binding?.bottomNav?.let { it.selectedItemId = it.menu.getItem(1).itemId }
                        } else {
                            // The sign-in screen sits in the activity graph, whose controller the main screen holds.
                            fragment.navigateSafely((fragment.mainFragment ?: fragment).navController, ActionOnlyNavDirections(R.id.action_to_login))
                        }
                    }
                    // Uses the same message rule as the save failure, but with a short duration
                    // and the same anchoring as the success message.
                    LoadState.ERROR -> {
                        val overlay = fragment.binding.loadingLayout.root
                        (overlay as LinearLayout).visibility = View.GONE
                        val error = res.error
                        val errorMsg = error?.errorMsg
                        val actionText = if (!errorMsg.isNullOrEmpty()) {
                            error?.errorMsg.toString()
                        } else {
                            fragment.getString(R.string.toast_error)
                        }
                        val target: View = fragment.binding.loadingLayout.root as LinearLayout
                        val navView = fragment.mainFragment?.binding?.bottomNav
                        val snackbar = Snackbar.make(target, actionText, Snackbar.LENGTH_SHORT)
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(target.context, R.color.snackbar_background_error)
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(target.context, R.color.snackbar_text))
                        snackbar.setTextColor(ContextCompat.getColor(target.context, R.color.snackbar_text))
                        val actionButton = snackbarView.findViewById<Button>(R.id.snackbar_action)
                        if (actionButton != null) {
                            actionButton.background = null
                        }
                        if (navView != null) {
                            snackbar.setAnchorView(navView)
                        }
                        snackbar.show()
                    }
                    LoadState.LOADING -> {
                        val overlay = fragment.binding.loadingLayout.root
                        (overlay as LinearLayout).visibility = View.VISIBLE
                    }
                }
                return Unit
            }
        }
    }
}
