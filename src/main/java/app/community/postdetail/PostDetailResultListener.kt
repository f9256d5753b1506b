/*
 * Handles fragment results for PostDetailFragmentV2 as a (String, Any) function, and the mode
 * picks the meaning of the result. Modes 0, 1, 3 and 4 read a BottomSheetDialogOption from the
 * Bundle and apply it to the child VideoPlayerFragment tagged video_player_fragment_post: quality,
 * subtitle, a help action or playback speed. When that fragment is absent, the option is dropped.
 * Mode 5 uses the option to start image picking or a capture into a new temp file, mode 2 hands
 * the raw Bundle to a lifecycle task, and mode 6 and every other mode send a comment with a
 * Boolean result.
 */
package app.community.postdetail

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.media3.ui.PlayerView
import app.player2.VideoPlayerFragment
import app.util3.AppUtils
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.utils.views.CommentInput
import com.garreno.persistence.model.BottomSheetDialogOption
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.core.content.FileProvider
import androidx.media3.exoplayer.ExoPlaybackException
import app.commands.ParcelableCompat
import app.media.mapping.DispatchingFunction as FragmentBundleTask

class PostDetailResultListener(
  fragment: PostDetailFragmentV2,
  val mode: Int
) : (String, Any) -> Unit {

  val fragment: PostDetailFragmentV2 =
    fragment

  override
  fun invoke(requestKey: String, bundle: Any)
  {
    when(mode){
      // readOption returns null when the bundle holds no option, which skips the let block; an
      // option with a null id selects quality -2.
      0->{
        (bundle as Bundle)
          .run {

            readOption(this)
          }
          ?.let {
            (fragment.childFragmentManager
              .findFragmentByTag("video_player_fragment_post")
                    as? VideoPlayerFragment
            )
              ?.selectQuality(
                it.id
                  ?: -2
              )
          }
      }
      1->{
        (bundle as Bundle)
          .run {

            // name.toString() passes the text "null" when the option has no name.
            readOption(this)
          }
          ?.let {
            (fragment.childFragmentManager
              .findFragmentByTag("video_player_fragment_post")
                    as? VideoPlayerFragment
            )
              ?.selectSubtitle(
                it.name.toString()
              )
          }
      }
      2->{
        val data = bundle as Bundle
        // The bundle goes unread here and is passed whole to a task that runs through the
        // fragment's lifecycle launcher.
        fragment.launchInLifecycle(FragmentBundleTask(11, data, fragment))
      }
      3->{
        (bundle as Bundle)
          .run {
            readOption(this)
          }
          ?.let { option ->
            (fragment.childFragmentManager.findFragmentByTag("video_player_fragment_post") as? VideoPlayerFragment)?.apply {
              // Options are matched with equals against helpOptions entries; an option matching
              // neither entry does nothing.
              when(option){
                (fragment.helpOptions as Array<BottomSheetDialogOption>)[0]->{
                  // The first help option removes the controller visibility listener and the
                  // controls listener, drops pending handler messages, leaves fullscreen, then
                  // toggles playback.
                  playerBinding?.let { playerBinding ->
                    (playerBinding.playerView as PlayerView)
                      .setControllerVisibilityListener(null as PlayerView.ControllerVisibilityListener?)
                  }
                  this.controlsVisibilityListener = null
                  handler.removeCallbacksAndMessages(null)
                  isFullscreen = false
                  togglePlayback()
                }
                (fragment.helpOptions as Array<BottomSheetDialogOption>)[1]->{
                  // The second help option passes a made-up ExoPlaybackException with the message
                  // Reload to the media source factory's error handler.
                  mediaSourceFactory.onPlayerError(ExoPlaybackException.createForUnexpected(
                    RuntimeException("Reload")
                  ))
                }
              }
            }

          }
      }
      4->{
        (bundle as Bundle).run {
          readOption(this)
        }
          ?.let {
            val s = fragment.childFragmentManager.findFragmentByTag("video_player_fragment_post")
            if (s is VideoPlayerFragment){
              it.name?.let {
                // Strips every x from the name and parses the rest: "1.5x" gives 1.5f, while a
                // name that does not parse throws NumberFormatException.
                var speed =
                  it.replace(
                    "x",
                    "",
                    false
                  ).toFloat()
                 s.setPlaybackSpeed(speed)
              }
            }

          }
      }
      5->{
        (bundle as Bundle)
          .run {

            readOption(this)
          }
          ?.let {
            when(it)
            {
              (fragment.speedOptions as Array<BottomSheetDialogOption>)[0] ->
              {
                // The first speedOptions entry opens the system photo picker limited to images.
                val galleryRequest =
                  PickVisualMediaRequest(
                    PickVisualMedia.ImageOnly
                  )
                fragment.imagePickerLauncher.launch(
                  galleryRequest
                )
              }
              (fragment.speedOptions as Array<BottomSheetDialogOption>)[1] ->
              {
                // The second entry creates a temp image file, wraps it in a FileProvider Uri with
                // authority packageName + ".fileprovider", and launches videoPickerLauncher with
                // that Uri.
                fragment.getViewModel().setFilePath(
                  AppUtils.createTempImageFile(
                    fragment.requireContext()
                  )
                )

                fragment.getViewModel().attachedFile?.let { file ->
                  val videoUri =
                    FileProvider.getUriForFile(
                      fragment.requireContext(),
                      fragment.requireContext().packageName + ".fileprovider",
                      file
                    )
                  fragment.videoPickerLauncher.launch(videoUri)
                }
              }
            }


          }
      }
      6->{
        val send = bundle as Boolean
        // Mode 6 clears the selected image in both comment inputs before sending, while the
        // default branch sends without clearing.
        fragment.binding.commentInput.clearSelectedImage()
        (fragment.binding.inputHolder.commentInput as CommentInput).clearSelectedImage()
        fragment.sendComment(requestKey, send)
      }
      else->{
        fragment.sendComment(requestKey, bundle as Boolean)
      }
    }
  }

  // Reads the option chosen in a bottom sheet from its result bundle
  private fun readOption(data: Bundle): BottomSheetDialogOption?
  {
    // Returns null when the key is missing, so callers skip their action.
    if (!data.containsKey("BottomSheetDialogOption")) {
      return null
    }
    // API 33 and up read the option through ParcelableCompat; older versions use getParcelable
    // with a safe cast, so a value of another type gives null.
    return if (Build.VERSION.SDK_INT >= 33) {
      ParcelableCompat.getBottomSheetDialogOption(data) as BottomSheetDialogOption?
    } else {
      data.getParcelable<Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
    }
  }
}
