/*
 * One callback type whose kind, fixed at construction, chooses how each received value is cast and
 * handled against the activity. The branches show an error dialog, reset stored viewed posts, open
 * the disabled screen, save configs, sync the push user id with the auth state, and handle in-app
 * updates. A value of the wrong type for the kind throws ClassCastException. Inside each branch
 * the model's members take precedence over the activity's, because the inner apply or with
 * receiver is closer.
 */
package app.startup

import androidx.core.os.bundleOf
import app.network.ApiResult
import app.network.LoadState
import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.garreno.persistence.model.AppDisabledInfo
import com.garreno.persistence.model.Configs
import com.garreno.persistence.model.NetworkEventData
import com.garreno.persistence.model.PostsViewRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.onesignal.OneSignal
import java.util.ArrayList

 class MainActivityHandler(private val activity: MainActivity, private val kind:Int)
    : (Any) -> Unit {

    override fun invoke(model: Any) {

        with(activity) {
            when (kind) {
                // A dialog appears only for status 6 with a non-empty message and a non-null
                // contentIfNotHandled.
                1-> (model as NetworkEventData).apply {
                    if (status == 6) {
                        if (!message.isNullOrEmpty() && contentIfNotHandled != null) {
                            val message = message!!
                            // Skips showing when a dialog is already up or the activity is
                            // finishing, so repeated events do not stack dialogs.
                            if (dialog?.isShowing != true && !isFinishing) {
                                // The dialog is kept on the activity so the next event can check
                                // isShowing.
                                dialog = MaterialAlertDialogBuilder(activity)
                                    .setTitle(getString(2132018247))
                                    .setMessage(message)
                                    .setPositiveButton(getString(2132018593)) { dialogInterface, _ ->
                                        dialogInterface.dismiss()
                                    }
                                    .show()
                            }
                        }
                    }
                }
                2-> with(model as ApiResult<*>) {
                    if (status == LoadState.SUCCESS) {
                        // On success the stored "viewed_posts" entry is replaced with an empty
                        // list.
                        storage().save(PostsViewRequest(ArrayList()), "viewed_posts")
                    }
                }

                3->(model as AppDisabledInfo).apply {
                    if (isDisabled) {
                        // Checking the current destination stops repeated events from pushing the
                        // disabled screen again.
                        if (navController.currentDestination?.id != R.id.disabledFragment) {
                            navController.navigate(
                                R.id.disabledFragment,
                                bundleOf( "disabled_msg_arg" to disabledMsg),
                                null,
                                null
                            )
                        }
                    }
                }

                4 -> with(model as ApiResult<*>) {
                    if (status == LoadState.SUCCESS) {
                        val repository = configRepository()
                        val configs = body as Configs
                        // The in-memory value is updated first, then persisted, and only then is
                        // onConfigsUpdated notified.
                        repository.configs.value = configs
                        repository.storage.save(configs, "configs")
                        onConfigsUpdated()
                    }
                }

                5->(model as State).apply {

                    // The user id is removed twice, once with and once without a callback.
                    // Exceptions are swallowed so the handler carries on.
                    if (state == AuthState.NOT_AUTHENTICATED) {
                        try {
                            OneSignal.removeExternalUserId()
                            OneSignal.removeExternalUserId(UserLogoutCallback())
                        } catch (ex: Exception) {
                        }
                    } else if (state == AuthState.AUTHENTICATED) {
                        // A null user leaves the external id unset.
                        user?.let {
                            try {
                                OneSignal.setExternalUserId(it.id.toString())
                                OneSignal.setExternalUserId(it.id.toString(), UserLoginCallback(it))
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                }
                // Kind 0 reacts only when an update has finished downloading.
                0 ->(model as AppUpdateInfo).apply {
                    if (installStatus() == InstallStatus.DOWNLOADED) {
                        onUpdateDownloaded()
                    }
                }
                else -> (model as AppUpdateInfo).apply {
                    // Every kind other than 0 to 5 lands here, and only a flexible update that is
                    // available starts a flow.
                    if (updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                        isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                    ) {
                        try {
                            onUpdateStarting()
                            // Inside apply, this is the AppUpdateInfo the flow expects, and
                            // updateLauncher comes from the activity.
                            appUpdateManager().startUpdateFlowForResult(
                                this,
                                updateLauncher,
                                AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
                            )
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            // Pairs with the earlier onUpdateStarting call, so the activity is
                            // told about both the start and the failure.
                            onUpdateFailed()
                        }
                    }
                }
            }
        }
    }
}
