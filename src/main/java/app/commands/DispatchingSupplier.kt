package app.commands

import android.app.ActivityManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import android.view.animation.AnimationUtils

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.work.WorkManager
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment


import com.garreno.app.ui.lesson.pdf_reader.PDFReaderFragment
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment
import com.garreno.app.ui.main.cast_tv.CastTVFragment
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.main.edit_profile.EditProfileFragment
import com.garreno.app.ui.stories.camera.CaptureButton
import com.garreno.app.ui.stories.camera.StoriesCameraFragment
import com.garreno.app.ui.stories.preview.StoriesPreviewFragment
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.CommunityRequest
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.FileMediaItem
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post

import app.community.CommunityFragment2
import app.community.CommunityViewModel
import app.community.StoryStateCallback
import app.highlights.ConstraintHighlightHolder
import app.highlights.CoordinatorHighlightHolder
import app.player2.VideoPlayerFragment

// Zero-argument callback that runs one of several actions on [receiver], chosen by [selector].
public class DispatchingSupplier(val receiver: Any?, val selector: Int) : () -> Any? {
    /**
     * Each selector casts receiver to the one type its branch expects, so a receiver of any other
     * type throws ClassCastException. Every selector not listed below, including 1, 7, 8 and
     * values above 28, falls through to the last branch.
     */
    override operator fun invoke(): Any? = when (selector) {
        0 -> (receiver as PDFReaderFragment).viewModel.lesson
        2 -> {
  val ctx: Context = (receiver as StoriesCameraFragment).requireActivity()
  val camManager: CameraManager = ctx.getSystemService(Context.CAMERA_SERVICE) as CameraManager
  // Starts true, so a device with no cameras also yields true.
  var isHighLevel: Boolean = true
  // Scans every camera and stops at the first one whose hardware level is 2. Level 0 skips ahead
  // at once. Any other level reaches 0 at the second entry of levels and moves on to the next
  // camera. For example, a camera at level 1 compares 2 (no match), then hits 0 and continues.
  cameras@ for (cameraId in camManager.getCameraIdList()) {
    val characteristics: CameraCharacteristics = camManager.getCameraCharacteristics(cameraId)
    // LEGACY, LIMITED, FULL
    val levels = intArrayOf(2, 0, 1)
    // The !! throws if a camera reports no hardware level.
    val supportedHardwareLevel: Int = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)!!
    if (supportedHardwareLevel != 0) {
      for (level in levels) {
        if (level == 0) {
          continue@cameras
        }
        if (level == supportedHardwareLevel) {
          break
        }
      }
      // Reached only when the inner loop breaks, which happens when the level equals 2.
      isHighLevel = false
      break
    }
  }
  isHighLevel
}
        // The stories sheet's visibility, read by the stories screen's collector (kind 3 finishes the activity when false).
        3 -> (receiver as F0.y1_2).state.isVisible
        // Builds a playable media item from the fragment's lesson. When there is no lesson, the
        // text fields fall back to "" and the watch time and percent fall back to 0.
        4 -> {
            val fragment = receiver as AudioPlayerFragment
            val capturedLesson: Lesson? = fragment.lesson
            val id: Int? = capturedLesson?.id
            val name: String? = if (capturedLesson != null) capturedLesson.name else ""
            val productName: String? = if (capturedLesson != null) capturedLesson.product?.name else ""
            val thumb: String? = if (capturedLesson != null) capturedLesson.thumb else ""
            val downloadPathUpper: String? = fragment.downloadItem?.download_path
            // The download item's path wins when it is non-null and non-empty. Otherwise the
            // lesson's file is used.
            val downloadPath: String = (if (!downloadPathUpper.isNullOrEmpty()) fragment.downloadItem?.download_path else capturedLesson?.file).toString()
            // Seconds become milliseconds, so 90 becomes 90000. With a lesson but no saved time,
            // the value stays null.
            val watchTime: Long? = if (capturedLesson != null) capturedLesson.last_time_seconds?.let { it * 1000L } else 0L
            val percentUpper: Int? = if (capturedLesson != null) capturedLesson.percent_seen else 0
            // 0 when a lesson is present and 1 when it is absent. It is passed as the fifth
            // constructor argument, ahead of the path.
            val fileUriExists: Int = (if (capturedLesson != null) 0 else 1)
            FileMediaItem(id, name, productName, thumb, fileUriExists, downloadPath, watchTime, percentUpper)
        }
        5 -> {
  // The application context keeps the WorkManager lookup from holding the fragment. requireContext
  // throws if the fragment is not attached.
  val appContext: Context = (receiver as StoriesPreviewFragment).requireContext().getApplicationContext()
  WorkManager.getInstance(appContext)
}
        6 -> (receiver as CastTVFragment).viewModel.state
        9 -> (receiver as List<*>).size
        10 -> {
  val appContext: Context = (receiver as CommunityFragment2).requireContext().getApplicationContext()
  WorkManager.getInstance(appContext)
}
        // Applies a pending tag once, refreshes the tag list, and loads posts only when none are
        // present yet.
        11 -> {
  val fragment = receiver as CommunityFragment
  val tags = fragment.viewModel.tags
  if (fragment.pendingTagId > 0) {
    val tag = tags.firstOrNull { (it as CommunityTag).id == fragment.pendingTagId } as CommunityTag?
    if (tag != null) {
      fragment.currentTag = tag
    }
    // Reset whether or not the tag was found, so the pending id is consumed exactly once.
    fragment.pendingTagId = -1
  }
  fragment.selectTag(fragment.currentTag?.id) { position -> StoryStateCallback(fragment, 2).invoke(position) }
  // Only CommunityTag entries from the view model's tags are shown.
  fragment.tagAdapter?.submitList(fragment.viewModel.tags.filterIsInstance<CommunityTag>())
  if (fragment.viewModel.posts.isEmpty()) {
    val viewModel: CommunityViewModel = fragment.viewModel
    // Setting the request value is what asks for posts for the current tag, with a null id when no
    // tag is selected.
    viewModel.postsRequest.value = CommunityRequest(0, fragment.currentTag?.id)
  }
  Unit
}
        // Wraps the single pair in a one-element list.
        12 -> listOf(receiver as Pair<*, *>)
        15 -> {
  (receiver as NavController).popBackStack()
  Unit
}
        19 -> NavHostFragment.findNavController(receiver as Fragment)
        20 -> NavHostFragment.findNavController(receiver as Fragment)
        21 -> {
            val toolbar = receiver as Toolbar
            // 0 is View.VISIBLE. The title is then assigned its own current value.
            toolbar.visibility = 0
            toolbar.title = toolbar.title
            Unit
        }
        25 -> {
  val fragment = receiver as EditProfileFragment
  val titleCamera: String = fragment.getString(2132018443)
  val cameraOption = BottomSheetDialogOption(
      1,
      titleCamera,
      2131231935
  )
  val titleGallery: String = fragment.getString(2132018545)
  // The camera option (id 1) comes before the gallery option (id 2). Each option pairs a string
  // resource with a drawable resource.
  arrayOf(
    cameraOption,
    BottomSheetDialogOption(
      2,
      titleGallery,
      2131230860
    )
  )
}
        27 -> {
  val player = receiver as VideoPlayerFragment
  val capturedLesson: Lesson? = player.lesson
  val capturedPost: Post? = player.post

  // The lesson takes precedence field by field. The post's values are used only when there is no
  // lesson.
  val lid: Int? = if (capturedLesson != null) capturedLesson.id else capturedPost?.id
  val ltit: String? = if (capturedLesson != null) capturedLesson.name else capturedPost?.desc
  val lsubtit: String? = if (capturedLesson != null) capturedLesson.product?.name else capturedPost?.appuser?.name
  val lthumb: String? = if (capturedLesson != null) capturedLesson.thumb else capturedPost?.thumb

  val downloadPathUpper: String? = player.downloadItem?.download_path
  // The downloaded path wins when non-empty. Otherwise the player's media URI is used.
  val lfile: String = (if (!downloadPathUpper.isNullOrEmpty()) player.downloadItem?.download_path else player.mediaUri).toString()

  // Without a lesson this is 0 even when a post is present, so post playback gets no saved time.
  val lwtime: Long? = if (capturedLesson != null) capturedLesson.last_time_seconds?.let { it * 1000L } else 0L

  val lprp: Int? = if (capturedLesson != null) capturedLesson.percent_seen else 0

  // 1 when the item comes from a post or from nothing, and 0 for a lesson.
  val flocal: Int? = (if (capturedLesson == null) 1 else 0)

  FileMediaItem(lid, ltit, lsubtit, lthumb, flocal, lfile, lwtime, lprp)
}
        28 -> {
  val bind = receiver as CoordinatorHighlightHolder
  // Loads the same animation resource as the else branch. Only the binding root's layout type
  // differs.
  AnimationUtils.loadAnimation((bind.binding.root as CoordinatorLayout).context, 2130771993)
}
        else -> {
  val bind = receiver as ConstraintHighlightHolder
  AnimationUtils.loadAnimation((bind.binding.root as ConstraintLayout).context, 2130771993)
}
    }
}
