/*
 * Receives an activity result for a quiz question screen and turns it into a File that is put in
 * the fragment's view model as the selected file. fileType decides how the untyped result is read:
 * as a picked Uri, or as a flag saying whether the camera saved a picture. The holder supplies the
 * target fragment, the application context and the camera file. Failures are reported through the
 * fragment's showError.
 */
package app.media3

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.core.net.toUri
import app.question.QuizQuestionFragment
import files.copyUriToFile
import holder.ResultHolder

class UriResultCallback(val context: ResultHolder, val fileType: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        // 0: a picked file's Uri; any other type: whether the camera saved a picture
        when (fileType) {
            0 -> {
                val uri = result as Uri?
                val fragment = context.target as QuizQuestionFragment
                // A null Uri leaves the selection unchanged and shows no error.
                if (uri != null) {
                    try {
                        // A null return and a thrown exception both reach showError, the first as
                        // a file_conversion_error exception.
                        val file = context.appContext.copyUriToFile(uri)
                        if (file != null) {
                            fragment.viewModel.selectedFile.value = file
                        } else {
                            val e = Exception("file_conversion_error")
                            fragment.showError(e)
                        }
                    } catch (e: Exception) {
                        fragment.showError(e)
                    }
                }
            }
            else -> {
                // A false result leaves the selection unchanged and shows no error.
                if (result as Boolean) {
                    // cameraFile must be set on the holder before the camera result arrives; if it
                    // is null, camera_file_error is shown.
                    context.cameraFile?.let {
                        val file = it
                        val fragment = context.target as QuizQuestionFragment
                        val uri = file.toUri()
                        fragment.viewModel.selectedFile.value = file
                    } ?: let {
                        val e = Exception("camera_file_error")
                        (context.target as QuizQuestionFragment).showError(e)
                    }
                }
            }
        }
    }
}
