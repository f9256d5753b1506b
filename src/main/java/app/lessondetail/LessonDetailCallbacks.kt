/*
 * Handles activity results for the lesson detail fragment and keeps its root view clear of system
 * bars. `kind` decides how the result object is read. Kind 0 reads a permission map and either
 * opens lesson help or shows a toast. Kind 2 copies a picked `Uri` into a temp image. Any other
 * kind reads a `Boolean` and, when true, compresses the image already stored on the view model.
 * Both image paths put the file into the two comment inputs and preview it in `imageView2` with
 * zoom and drag. Window insets become margins on the view, depending on the fragment's fullscreen
 * flag.
 */
package app.lessondetail

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import dialog.DialogConfig
import app.ui.gesture.ImageZoomDragListener
import app.util3.AppUtils
import com.garreno.app.R
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.utils.views.CommentInput

class LessonDetailCallbacks(val fragment: LessonDetailFragment, val kind: Int) :
    ActivityResultCallback<Any?>, OnApplyWindowInsetsListener {
    /**
     * `o` must have the type the kind expects, or the cast throws `ClassCastException`.
     */
    override fun onActivityResult(o: Any?) {
        when (kind) {
            0 -> {
                // The map's types are not checked at runtime. An empty map, reported when the
                // request is cancelled, counts as not granted.
                val map = o as Map<String, Boolean>
                // Continue only when every requested permission was granted
                if (map.isNotEmpty() && map.entries.all { it.value }) {
                    fragment.showLessonHelp()
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.permission_denied_hint),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }

            2 -> {
                // A null `Uri`, as when nothing is picked, leaves all image state untouched.
                val uri = o as Uri?
                uri?.let {
                    // Each pick creates a new temp file and replaces the previous `pickedImage`.
                    fragment.lessonViewModel.setPickedImage(
                        AppUtils.createTempImageFile(fragment.requireContext()))
                    // If openInputStream returns null, nothing is copied and compressedImage keeps its
                    // old value. The inputs below still receive the file.
                    val iStream = fragment.requireContext().contentResolver.openInputStream(it)
                    if (iStream != null) {
                        fragment.lessonViewModel.pickedImage?.let { file ->
                            AppUtils.copyStreamToFile(iStream, file)
                        }
                        fragment.lessonViewModel.compressedImage =
                            fragment.lessonViewModel.pickedImage?.let { file ->
                                AppUtils.compressAndRotateImage(
                                    file,
                                    fragment.requireContext(),
                                    1000
                                )
                            }
                    }
                    // Here the inputs receive the uncompressed `pickedImage`; the boolean branch
                    // below passes `compressedImage` instead.
                    fragment.lessonBinding().commentInput.setImageSelected(fragment.lessonViewModel.pickedImage)
                    (fragment.lessonBinding().commentOverlay.commentInput as CommentInput).setImageSelected(
                        fragment.lessonViewModel.pickedImage
                    )
                    fragment.lessonViewModel.pickedImage?.let { file ->
                        file.path?.let { path ->
                            // Preview the chosen image
                            val binding = fragment.lessonBinding()
                            val activity = fragment.requireActivity()
                            val dialogConfig = DialogConfig(6, false)
                            dialogConfig.activity = activity
                            val imageView = binding.imageView2
                            // The touch listener is replaced on each preview, so only the latest
                            // one handles gestures.
                            imageView.setOnTouchListener(
                                ImageZoomDragListener(dialogConfig, imageView, null)
                            )
                            AppUtils.loadImage(
                                imageView,
                                path,
                                ImageView.ScaleType.FIT_CENTER,
                                2131231659,
                                false,
                                false
                            )
                        }
                    }
                }
            }

            else -> {
                // This covers every kind other than 0 and 2, including 1.
                val result = o as Boolean
                // A false result changes nothing, so the previously picked or compressed image
                // stays as it was.
                if (result) {
                    fragment.lessonViewModel.compressedImage =
                        fragment.lessonViewModel.pickedImage?.let {
                            AppUtils.compressAndRotateImage(
                                it, fragment.requireContext(), 1000
                            )
                        }
                    // If `pickedImage` was null, `compressedImage` becomes null here and no input
                    // or preview is updated.
                    fragment.lessonViewModel.compressedImage?.let { file ->
                        fragment.lessonBinding().commentInput.setImageSelected(file)
                        (fragment.lessonBinding().commentOverlay.commentInput as CommentInput).setImageSelected(file)
                        // Preview the captured image
                        val binding = fragment.lessonBinding()
                        val activity = fragment.requireActivity()
                        val dialogConfig = DialogConfig(6, false)
                        dialogConfig.activity = activity
                        val imageView = binding.imageView2
                        imageView.setOnTouchListener(
                            ImageZoomDragListener(dialogConfig, imageView, null)
                        )
                        AppUtils.loadImage(
                            imageView,
                            file.path.toString(),
                            ImageView.ScaleType.FIT_CENTER,
                            2131231659,
                            false,
                            false
                        )
                    }
                }
            }
        }
    }

    override fun onApplyWindowInsets(
        view: View, insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Asking for several types at once returns, for each side, the largest inset among them.
        val imeInsets = insets.getInsets(
            WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars() or
                WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.systemGestures()
        )
        val sysInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        // The status bar's bottom inset is stored on the fragment as `lastOrientation`.
        val lastOrientation = sysInsets.bottom
        fragment.lastOrientation = lastOrientation
        val base = view.layoutParams as ViewGroup.MarginLayoutParams
        // In fullscreen both margins are zero. Otherwise the bottom margin follows the largest
        // bottom inset, such as the keyboard, and the top margin follows the status bar.
        if (fragment.isFullscreen) {
            base.topMargin = 0
            base.bottomMargin = 0
        } else {
            base.bottomMargin = imeInsets.bottom
            base.topMargin = sysInsets.top
        }
        view.layoutParams = base
        // Returning `CONSUMED` stops these insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }
}
