/*
 * Receives activity results and window insets for PostDetailFragmentV2, and the mode decides how
 * the untyped result is read: 0 as a picked image Uri, 1 as a Boolean capture result, any other
 * value as a permission map. Both image modes build a compressed pendingFile in the view model,
 * show the image in both comment inputs and load it into imageView5 with a zoom and drag touch
 * listener. The insets handler sets the view's top and bottom margins from the insets, or clears
 * them in fullscreen, and consumes the insets.
 */
package app.community.postdetail

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import dialog.DialogConfig
import app.ui.gesture.ImageZoomDragListener
import app.util3.AppUtils
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.utils.views.CommentInput
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class PostDetailResultCallback<T>(
  fragment: PostDetailFragmentV2,
  val mode: Int
) : ActivityResultCallback<T>, OnApplyWindowInsetsListener {

  val fragment: PostDetailFragmentV2 =
    fragment

  override
  fun onActivityResult(result: T)
  {
    when(mode){
      0->{
        // A null Uri skips all of the work below.
        val uri =
          result as Uri?

        if (uri != null) {
          fragment.run {

            // 1. Prepare temp file to hold copy
            getViewModel().setFilePath(
              AppUtils.createTempImageFile(
                requireContext()
              )
            )

            // 2. Copy URI → temp file, then keep a compressed copy
            val inputStream =
              requireContext()
                .contentResolver
                .openInputStream(uri)

            // When the stream cannot be opened, nothing is copied or compressed, but the preview
            // steps below still run with attachedFile.
            if (inputStream != null) {
              getViewModel().attachedFile
                ?.let { AppUtils.copyStreamToFile(inputStream, it)

                }
              val viewModel = getViewModel()
              // pendingFile gets the compressed and rotated copy, kept in a field separate from
              // attachedFile.
              viewModel.pendingFile = getViewModel().attachedFile?.let {
                AppUtils.compressAndRotateImage(
                  it,
                  requireContext(),
                  1000
                )
              }
            }


            // 3. Show preview
            binding.commentInput.setImageSelected(getViewModel().attachedFile)
            (binding.inputHolder.commentInput as CommentInput).setImageSelected(getViewModel().attachedFile)

            // The zoomable preview is loaded only when attachedFile has a path.
            val path = getViewModel().attachedFile?.path

            if (path != null) {
              val screenBinding = binding
              val activity = requireActivity()
              val config = DialogConfig(6, false)
              config.application = activity
              val imageView = screenBinding.imageView5
              // The zoom and drag listener gets a DialogConfig that holds the activity as its
              // application.
              imageView.setOnTouchListener(ImageZoomDragListener(config, imageView, null))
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
      1->{
        // On success this relies on attachedFile already being set before launch, as
        // PostDetailResultListener mode 5 does before launching with that file's Uri.
        val isSuccess = result as Boolean
        if (isSuccess) {
          fragment.run {

            val viewModel = getViewModel()
            // When attachedFile is null, pendingFile becomes null and no preview is shown.
            viewModel.pendingFile = getViewModel().attachedFile?.let {
              AppUtils.compressAndRotateImage(
                it,
                requireContext(),
                1000
              )
            }


            // Show preview
            getViewModel().pendingFile?.let {preview ->
              binding.commentInput.setImageSelected(preview)
              (binding.inputHolder.commentInput as CommentInput).setImageSelected(preview)

              val screenBinding = binding
              val activity = requireActivity()
              val config = DialogConfig(6, false)
              config.application = activity
              val imageView = screenBinding.imageView5
              imageView.setOnTouchListener(ImageZoomDragListener(config, imageView, null))
              AppUtils.loadImage(
                imageView,
                preview.path.toString(),
                ImageView.ScaleType.FIT_CENTER,
                2131231659,
                false,
                false
              )
            }

          }



        }
      }
      else->{
        // Unchecked cast; every value in the map is expected to be a Boolean.
        val permissions = result as Map<*, *>
        fragment.run {
          // Continue only when every requested permission was granted
          if (permissions.isNotEmpty() && permissions.entries.all { it.value as Boolean }) {
            showSpeedOptions()
          } else {
            // An empty map or any denied entry shows a long toast from a string resource instead.
            Toast.makeText(requireContext(), getString(2132018300), Toast.LENGTH_LONG).show()
          }
        }
      }
    }


  }

  override
  fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat
  {
    // The bottom margin below uses the first mask and the top margin the second.
    val ime = windowInsets.getInsets(27)
    val bars = windowInsets.getInsets(1)

    // The view's layout params must be MarginLayoutParams or this cast throws.
    val lp = view.layoutParams as ViewGroup.MarginLayoutParams

    if(fragment.inFullscreen){
      // No margins while in fullscreen
      lp.topMargin = 0
      lp.bottomMargin = 0
    }
    else
    {
      // Bottom follows the keyboard and navigation insets, top the status bar
      lp.bottomMargin = ime.bottom
      lp.topMargin = bars.top
    }

    view.layoutParams = lp
    // Returning CONSUMED keeps these insets from reaching child views.
    return WindowInsetsCompat.CONSUMED
  }
}
