/*
 * Handles the outcomes of the image pick flow. A gallery Uri is copied into a fresh temp file,
 * while a camera shot is expected already in the view model's temp file. In both cases the file is
 * compressed into avatarFile and uploaded. The permission result decides whether the picker opens.
 */
package jb

import com.garreno.app.ui.auth.register.RegisterFragment
import android.net.Uri
import androidx.core.content.ContextCompat
import app.util3.AppUtils
import com.garreno.app.R
import com.google.android.material.snackbar.Snackbar

internal fun RegisterFragment.onGalleryResult(uri: Uri?) {
    // A null Uri, as when the picker is dismissed, does nothing.
    if (uri == null) return
    try {
        // Old temp files are cleared before a new one is created and stored in
        // viewModel.tempImageFile.
        clearTempFiles()
        viewModel.tempImageFile = AppUtils.createTempImageFile(requireContext())
        val stream = requireContext().contentResolver.openInputStream(uri)
        // If the resolver returns no stream, nothing is uploaded and no message is shown.
        if (stream != null) {
            viewModel.tempImageFile?.let { file ->
                AppUtils.copyToFile(stream, file)
            }
            // The compressed result, made with 600 as its size argument, becomes avatarFile, which
            // handleAvatarUpload later shows as the preview.
            avatarFile = viewModel.tempImageFile?.let { file ->
                AppUtils.compressImage(file, requireContext(), 600)
            }
            uploadAvatar()
        }
    } catch (_: Exception) {
        // Any exception before the upload starts, e.g. from opening the stream or copying, shows
        // the generic error snackbar and leaves no upload running.
        val snackbar = Snackbar.make(
            binding.imageView,
            getString(R.string.label_error_unknown),
            Snackbar.LENGTH_LONG
        )
        val backgroundColor = ContextCompat.getColor(
            binding.imageView.context,
            R.color.edm_amber
        )
        snackbar.view.setBackgroundColor(backgroundColor)
        snackbar.setTextColor(
            ContextCompat.getColor(binding.imageView.context, R.color.edm_white)
        )
        snackbar.show()
    }
}

internal fun RegisterFragment.onCameraResult(result: Boolean) {
    if (result) {
        // A null temp file leaves avatarFile null, yet uploadAvatar still runs.
        avatarFile = viewModel.tempImageFile?.let { file ->
            AppUtils.compressImage(file, requireContext(), 600)
        }
        uploadAvatar()
    } else {
        // A cancelled or failed capture discards the temp files.
        clearTempFiles()
    }
}

internal fun RegisterFragment.onPermissionsResult(result: Map<String, Boolean>) {
    // An empty result, reported when the request is cancelled, counts as not granted.
    if (result.isNotEmpty() && result.all { it.value }) {
        // Every requested permission must be granted; e.g. one granted and one denied shows the
        // permissions snackbar instead of opening the picker.
        openImagePicker()
    } else {
        val snackbar = Snackbar.make(
            binding.imageView,
            getString(R.string.txt_permissions_required),
            Snackbar.LENGTH_LONG
        )
        val backgroundColor = ContextCompat.getColor(
            binding.imageView.context,
            R.color.edm_amber
        )
        snackbar.view.setBackgroundColor(backgroundColor)
        snackbar.setTextColor(
            ContextCompat.getColor(binding.imageView.context, R.color.edm_white)
        )
        snackbar.show()
    }
}
