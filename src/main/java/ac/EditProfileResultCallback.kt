/*
 * Receives results for the edit-profile screen and turns them into a compressed photo upload or a
 * permission outcome. Kind 0 takes a picked content Uri, kind 1 takes a Boolean, and any other
 * kind takes a permission map. Both image paths stage the file in the view model's photoFile, pass
 * it through compressAndRotateImage with 600, store the output on the fragment and call
 * uploadPhoto.
 */
package ac

import android.net.Uri
import androidx.core.content.ContextCompat
import app.state.StateCallback
import app.util3.AppUtils
import com.garreno.app.R
import com.garreno.app.ui.main.edit_profile.EditProfileFragment
import com.google.android.material.snackbar.Snackbar

class EditProfileResultCallback(
    val fragment: EditProfileFragment,
    val kind: Int
) : StateCallback {

    override fun onResult(result: Any?) {
        when (kind) {
            0 -> {
                // A null Uri skips all of the work below.
                val uri = result as Uri?
                uri?.let { uri ->
                    try {
                        // Earlier temp files are cleared before the new temp file replaces
                        // viewModel.photoFile.
                        fragment.clearTempFiles()
                        val viewModel = fragment.viewModel
                        viewModel.photoFile = AppUtils.createTempImageFile(fragment.requireContext())
                        // If the resolver returns no stream, nothing is copied or uploaded and no
                        // error is shown. A thrown exception, by contrast, ends in the error
                        // snackbar.
                        fragment.requireContext().contentResolver
                            .openInputStream(uri)
                            ?.let { stream ->
                                val photoFile = fragment.viewModel.photoFile
                                photoFile?.let {
                                    AppUtils.copyStreamToFile(stream, it)
                                }
                                val tempFile = fragment.viewModel.photoFile
                                val compressedFile = tempFile?.let {
                                    // The compressed result, not the raw copy, becomes
                                    // fragment.photoFile before uploadPhoto is called.
                                    AppUtils.compressAndRotateImage(it, fragment.requireContext(), 600)
                                }
                                fragment.photoFile = compressedFile
                                fragment.uploadPhoto()
                            }
                    } catch (error: Exception) {
                        val view = fragment.binding.profileImage
                        val message = fragment.getString(R.string.toast_error)
                        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                        snackbar.view.setBackgroundColor(
                            ContextCompat.getColor(view.context, R.color.snackbar_background_error)
                        )
                        snackbar.setTextColor(ContextCompat.getColor(view.context, R.color.snackbar_text_error))
                        snackbar.show()
                    }
                }
            }
            1 -> {
                // The result must be a non-null Boolean. True requires viewModel.photoFile to
                // already hold the file, so it has to be set before this result is requested.
                // False discards the temp files.
                if (result as Boolean) {
                    val photoFile = fragment.viewModel.photoFile
                    val compressedFile = photoFile?.let {
                        AppUtils.compressAndRotateImage(it, fragment.requireContext(), 600)
                    }
                    fragment.photoFile = compressedFile
                    fragment.uploadPhoto()
                } else {
                    fragment.clearTempFiles()
                }
            }
            else -> {
                val permissions = result as Map<String, Boolean>
                // Every permission must be granted. An empty map, reported when the request is
                // cancelled, counts as not granted.
                if (permissions.isNotEmpty() && permissions.values.all { it }) {
                    fragment.showImageSourceDialog()
                } else {
                    val view = fragment.binding.profileImage
                    val message = fragment.getString(R.string.profile_cant_without_permissions)
                    val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                    snackbar.view.setBackgroundColor(
                        ContextCompat.getColor(view.context, R.color.snackbar_background_error)
                    )
                    snackbar.setTextColor(ContextCompat.getColor(view.context, R.color.snackbar_text_error))
                    snackbar.show()
                }
            }
        }
    }
}
