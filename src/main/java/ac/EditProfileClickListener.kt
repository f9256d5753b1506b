/*
 * Routes the edit-profile screen's clicks, one instance per control, with kind choosing the
 * action. The actions are: check permissions and open the image source dialog, validate and submit
 * the profile, open phone input, confirm a photo deletion, or forward the click to the photo
 * label. Saving builds a User from the fragment's name, imageUrl, countryCode, phoneNumber and
 * pendingLang fields and posts it to the view model's updateUserRequest.
 */
package ac

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.ActionOnlyNavDirections
import app.startup.DialogDismissListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.util3.AppUtils
import com.garreno.app.R
import com.garreno.app.ui.main.edit_profile.EditProfileFragment
import com.garreno.persistence.model.User
import com.google.android.material.snackbar.Snackbar

class EditProfileClickListener(
    val fragment: EditProfileFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val perms = fragment.permissions
                // The same permissions array is both checked and requested, so a partial grant
                // asks again for the whole set.
                if (fragment.hasPermissions(perms)) {
                    fragment.showImageSourceDialog()
                } else {
                    fragment.permissionsLauncher.launch(perms)
                }
                return
            }
            1 -> {
                val binding = fragment.binding
                // Clearing the error first makes an earlier name error disappear once the input
                // passes.
                binding.nameInputLayout.error = null
                val errorMessage = when {
                    // The progress bar is visible while a photo upload is loading. In that state
                    // the save is refused with a wait snackbar, and the return inside the when
                    // leaves onClick entirely.
                    binding.progressBar.isVisible -> {
                        val anchor = binding.progressBar
                        val message = fragment.getString(R.string.action_wait)
                        val snackbar = Snackbar.make(anchor, message, Snackbar.LENGTH_LONG)
                        snackbar.view.setBackgroundColor(
                            ContextCompat.getColor(anchor.context, R.color.snackbar_background_error)
                        )
                        snackbar.setTextColor(ContextCompat.getColor(anchor.context, R.color.snackbar_text_error))
                        snackbar.show()
                        return
                    }
                    // Only an empty string fails here, so a name made only of spaces passes this
                    // check.
                    binding.nameInput.text.toString().isEmpty() -> {
                        fragment.getString(R.string.dialog_title_confirm_name)
                    }
                    else -> null
                }
                if (errorMessage != null) {
                    binding.nameInputLayout.error = errorMessage
                    return
                }
                // shouldRefresh comes from the phone input callback's last flag. While it is
                // false, the click validates but sends nothing.
                if (fragment.shouldRefresh) {
                    val activity = fragment.requireActivity()
                    AppUtils.hideKeyboard(activity)
                    val phone = fragment.phoneNumber
                    // firstName carries pendingLang only when a phone number is present. A null or
                    // blank phone gives firstName null.
                    val user = User(
                        name = fragment.binding.nameInput.text.toString(),
                        image = fragment.imageUrl,
                        countryCode = fragment.countryCode,
                        phoneNumber = phone,
                        firstName = if (phone.isNullOrBlank()) null else fragment.pendingLang
                    )
                    fragment.viewModel.updateUserRequest.value = user
                }
                return
            }
            2 -> {
                fragment.navigateSafely(
                    fragment.navController,
                    ActionOnlyNavDirections(R.id.action_editProfileFragment_to_phoneInputFragment)
                )
                return
            }
            3 -> {
                // Confirming runs ConfirmDialogClickListener kind 0, which toggles the refresh
                // flag. Because the dialog is not cancelable, back press or an outside touch
                // cannot dismiss it, so one of the two buttons must be chosen.
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(fragment.getString(R.string.photo_deleted_title))
                    .setMessage(fragment.getString(R.string.photo_deleted_message))
                    .setPositiveButton(
                        fragment.getString(R.string.photo_deleted_confirm),
                        ConfirmDialogClickListener(fragment, 0)
                    )
                    .setNegativeButton(fragment.getString(R.string.cancel_btn), DialogDismissListener(1))
                    .setCancelable(false)
                    .create()
                    .show()
                return
            }
            else -> {
                // Every other kind re-dispatches the click to the photo label, so it runs whatever
                // listener that label has.
                fragment.binding.photoLabel.performClick()
            }
        }
    }
}
