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
import androidx.work.impl.WorkDatabase

import br.com.alvebex.gamification.GamificationActivity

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

import app.cast.CastTVViewModel
import app.community.CommunityFragment2
import app.community.CommunityViewModel
import app.community.StoryStateCallback
import app.highlights.ConstraintHighlightHolder
import app.highlights.CoordinatorHighlightHolder
import app.player2.VideoPlayerFragment

// Zero-argument callback that runs one of several actions on [receiver], chosen by [selector].
public class DispatchingSupplier(val receiver: Any?, val selector: Int) : () -> Any? {
    override operator fun invoke(): Any? = when (selector) {
        0 -> (receiver as PDFReaderFragment).readerArgs.document
        1 -> CaptureButton.createProgressAnimator(receiver as CaptureButton)
        2 -> {
  val ctx: Context = (receiver as StoriesCameraFragment).requireActivity()
  val camManager: CameraManager = ctx.getSystemService(Context.CAMERA_SERVICE) as CameraManager
  var isHighLevel: Boolean = true
  // The result turns false as soon as any camera reports LEGACY (2). LIMITED (0) skips the check
  // below. FULL or any other level reaches 0 in the list and moves on to the next camera. With no
  // cameras the result stays true.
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
      isHighLevel = false
      break
    }
  }
  isHighLevel
}
        3 -> ((receiver as F0.y1_2).b.c as L0.k0_2).value != F0.z1.Hidden
        4 -> {
            val fragment = receiver as AudioPlayerFragment
            val capturedLesson: Lesson? = fragment.lesson
            val id: Int? = capturedLesson?.id
            val name: String? = if (capturedLesson != null) capturedLesson.name else ""
            val productName: String? = if (capturedLesson != null) capturedLesson.product?.name else ""
            val thumb: String? = if (capturedLesson != null) capturedLesson.thumb else ""
            val downloadPathUpper: String? = fragment.downloadItem?.download_path
            // A non-empty download path takes precedence over the lesson's file.
            val downloadPath: String = (if (!downloadPathUpper.isNullOrEmpty()) fragment.downloadItem?.download_path else capturedLesson?.file).toString()
            // Seconds become milliseconds. With no lesson this is 0, but a lesson without a time
            // gives null.
            val watchTime: Long? = if (capturedLesson != null) capturedLesson.last_time_seconds?.let { it * 1000L } else 0L
            val percentUpper: Int? = if (capturedLesson != null) capturedLesson.percent_seen else 0
            // This is 1 only when there is no lesson.
            val fileUriExists: Int = (if (capturedLesson != null) 0 else 1)
            FileMediaItem(id, name, productName, thumb, fileUriExists, downloadPath, watchTime, percentUpper)
        }
        5 -> {
  val appContext: Context = (receiver as StoriesPreviewFragment).requireContext().getApplicationContext()
  Y4.C_2.f(appContext)
}
        6 -> ((receiver as CastTVFragment).viewModel.value as CastTVViewModel).state
        7 -> {
  val error = receiver as K5.a_2
  "Non retryable IMDS error: statusCode=" + error.c + "; " + error.message
}
        8 -> (receiver as N6.b_2)
        9 -> (receiver as List<*>).size
        10 -> {
  val appContext: Context = (receiver as CommunityFragment2).requireContext().getApplicationContext()
  Y4.C_2.f(appContext)
}
        11 -> {
  val fragment = receiver as CommunityFragment
  val tags = fragment.viewModel.tags
  // A pending tag id is applied once and then cleared to -1. If no tag has that id, the selection
  // is unchanged.
  if (fragment.pendingTagId > 0) {
    val tag = tags.firstOrNull { (it as CommunityTag).id == fragment.pendingTagId } as CommunityTag?
    if (tag != null) {
      fragment.selectedTag = tag
    }
    fragment.pendingTagId = -1
  }
  fragment.loadFeed(fragment.selectedTag?.id, StoryStateCallback(fragment, 2))
  fragment.updateTagList()
  // With no posts loaded, a new request is posted for the selected tag.
  if (fragment.viewModel.posts.isEmpty()) {
    val viewModel: CommunityViewModel = fragment.viewModel
    viewModel.request.value = CommunityRequest(0, fragment.selectedTag?.id)
  }
  Unit
}
        12 -> T6.K_2.z(receiver as mf.m_2)
        13 -> {
  val ctx: Context = (receiver as m4.T_2).b as Context
  var fractionOfMemory: Double = 0.2
  try {
    val manager = h2.a_2.getSystemService(ctx, ActivityManager::class.java)!!
    if (manager.isLowRamDevice) {
      fractionOfMemory = 0.15
    }
  } catch (e: Exception) {
  }
  if (!(0.0 <= fractionOfMemory) || !(fractionOfMemory <= 1.0)) {
    throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
  }
  val weakCache = Fd.d_2(6)
  var memoryClass = 256
  try {
    val manager = h2.a_2.getSystemService(ctx, ActivityManager::class.java)!!
    // Apps that request a large heap are sized from largeMemoryClass.
    memoryClass = if (((ctx.getApplicationInfo().flags) and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
      manager.largeMemoryClass
    } else {
      manager.memoryClass
    }
  } catch (e: Exception) {
  }
  // The budget is a fraction of the per-app heap class in MiB. With memoryClass 256 and 0.2 it is
  // 0.2 × 256 × 1048576 = 53687091 bytes. If the ActivityManager lookups fail, 256 and 0.2 stay in
  // use.
  val maxSizeBytes: Long = (fractionOfMemory * (memoryClass * 1048576L)).toLong()
  // A budget of zero or less falls back to a cache built only around weakCache.
  val strongCache: aa.g_2 = if (maxSizeBytes > 0L) {
    Ve.b_2(maxSizeBytes, weakCache)
  } else {
    N6.n_2(weakCache, 27)
  }
  aa.d_2(strongCache, weakCache)
}
        14 -> "resolved endpoint: " + (receiver as C6.a_2)
        15 -> {
  (receiver as q4.L_2).u()
  Unit
}
        16 -> {
  (receiver as GamificationActivity).finish()
  Unit
}
        17 -> "failed to resolve region from " + (receiver as U5.f_2)
        18 -> {
            val bitmapOptions = BitmapFactory.Options()
            val decoder = receiver as U9.e_2
            val converterStream: ph.k_2 = decoder.a.source()
            val sourceReader = U9.b_2(converterStream)
            val bufferedSource: ph.D_2 = ph.b_2.c(sourceReader)
            bitmapOptions.inJustDecodeBounds = true
            // This first pass reads only the header into bitmapOptions. peek() leaves the source
            // unconsumed for the EXIF read and the real decode.
            BitmapFactory.decodeStream(ph.h_2(bufferedSource.peek(), 1), null, bitmapOptions)
            // A failure recorded by the reader is rethrown here, so it surfaces in place of the
            // decode outcome.
            sourceReader.a?.let { throw it }
            bitmapOptions.inJustDecodeBounds = false
            val paint: Paint = U9.o_2.a
            val mimeType: String? = bitmapOptions.outMimeType
            // In mode 0, EXIF is read only for JPEG, WebP, HEIC and HEIF.
            val useExifOrientation: Boolean = when (decoder.d.a) {
                0 -> mimeType != null && (mimeType == "image/jpeg" || mimeType == "image/webp" || mimeType == "image/heic" || mimeType == "image/heif")
                else -> true
            }
            val imageinfo: U9.m_2 = if (useExifOrientation) {
                val debug = M2.g_2.t
                val exifInterface = M2.g_2(Sa.a_2(ph.h_2(bufferedSource.peek(), 1)))
                val orientation = exifInterface.d(1, "Orientation")
                // Orientations 2, 4, 5 and 7 are mirrored. Together with the rotation below, all
                // eight values are covered, and any other value means no change.
                val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                val rotationDegrees = when (exifInterface.d(1, "Orientation")) {
                    3, 4 -> 180
                    5, 8 -> 270
                    6, 7 -> 90
                    else -> 0
                }
                U9.m_2(isFlipped, rotationDegrees)
            } else {
                U9.m_2.c
            }
            sourceReader.a?.let { throw it }
            bitmapOptions.inMutable = false
            val sdkInt = Build.VERSION.SDK_INT
            val opts: fa.p_2 = decoder.b
            if (sdkInt >= 26) {
                val colorSpaceKey = fa.k_2.d
                if (R9.n_2.f(opts, colorSpaceKey) != null) {
                    Ad.a_2.q(bitmapOptions, R9.n_2.f(opts, colorSpaceKey))
                }
            }
            bitmapOptions.inPremultiplied = R9.n_2.f(opts, fa.k_2.e)
            var config: Bitmap.Config? = R9.n_2.f(opts, fa.k_2.c)
            val rotation = imageinfo.b
            val flipped = imageinfo.a
            // Rotating or flipping redraws through a Canvas, so a missing config, or one that J
            // accepts, becomes ARGB_8888.
            if ((flipped || rotation > 0) && (config == null || nf.C_2.J(config))) {
                config = Bitmap.Config.ARGB_8888
            }
            // JPEG has no alpha channel, so RGB_565 is used when option i is set.
            if (R9.n_2.f(opts, fa.k_2.i) && config == Bitmap.Config.ARGB_8888 && bitmapOptions.outMimeType == "image/jpeg") {
                config = Bitmap.Config.RGB_565
            }
            // A source that decodes as RGBA_F16 keeps that config unless HARDWARE was requested.
            bitmapOptions.inPreferredConfig = if (sdkInt >= 26 && bitmapOptions.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else config
            if (bitmapOptions.outWidth > 0 && bitmapOptions.outHeight > 0) {
                // Decoding happens before rotation, so for 90 and 270 the target is matched
                // against swapped dimensions.
                val width = if (rotation != 90 && rotation != 270) bitmapOptions.outWidth else bitmapOptions.outHeight
                val height = if (rotation != 90 && rotation != 270) bitmapOptions.outHeight else bitmapOptions.outWidth
                val size: ga.h_2 = R9.n_2.f(opts, fa.j_2.a)
                val scaleMode: ga.g_2 = opts.c
                // Destination width and height packed into the high and low 32 bits.
                val sample = If.I_2.s(width, height, opts.b, scaleMode, size)
                val sampleWidth = (sample shr 32).toInt()
                val sampleHeight = (sample and 0xFFFFFFFFL).toInt()
                // inSampleSize is the largest power of two not above the source-to-target ratio.
                // For 4000×3000 into 1000×1000 the ratios are 4 and 3, giving 4 and 2. Mode 1
                // picks 2 and mode 2 picks 4.
                val widthSize = Integer.highestOneBit(width / sampleWidth)
                val heightSize = Integer.highestOneBit(height / sampleHeight)
                val scaleSwitch = U9.j_2.`$SwitchMap$ga$g_2`
                var mult = when (scaleSwitch[scaleMode.ordinal]) {
                    1 -> minOf(widthSize, heightSize)
                    2 -> maxOf(widthSize, heightSize)
                    else -> throw C1.f_2(0)
                }
                // A target larger than the source makes highestOneBit return 0, so sampling is
                // clamped to 1.
                if (mult < 1) {
                    mult = 1
                }
                bitmapOptions.inSampleSize = mult
                val sampled = mult.toDouble()
                val widthPercent = sampleWidth / (width / sampled)
                val heightPercent = sampleHeight / (height / sampled)
                // This is the scale left after sampling. In the example with mode 1, 1000/(4000/2)
                // = 0.5 and 1000/(3000/2) ≈ 0.667, and the larger value, 0.667, is kept.
                var scale = when (scaleSwitch[scaleMode.ordinal]) {
                    1 -> maxOf(widthPercent, heightPercent)
                    2 -> minOf(widthPercent, heightPercent)
                    else -> throw C1.f_2(0)
                }
                // INEXACT requests never upscale.
                if (opts.d == ga.d_2.INEXACT && scale > 1.0) {
                    scale = 1.0
                }
                val isExact = scale == 1.0
                bitmapOptions.inScaled = !isExact
                // BitmapFactory scales by inTargetDensity/inDensity. Pinning one side to
                // Int.MAX_VALUE keeps that ratio close to scale, so 0.5 gives a target density of
                // about half of Int.MAX_VALUE.
                if (!isExact) {
                    if (scale > 1.0) {
                        bitmapOptions.inDensity = Df.a_2.E(Int.MAX_VALUE / scale)
                        bitmapOptions.inTargetDensity = Int.MAX_VALUE
                    } else {
                        bitmapOptions.inDensity = Int.MAX_VALUE
                        bitmapOptions.inTargetDensity = Df.a_2.E(Int.MAX_VALUE * scale)
                    }
                }
            } else {
                bitmapOptions.inSampleSize = 1
                bitmapOptions.inScaled = false
            }
            // If decoding throws, the source is closed with the error and the error is rethrown.
            // On success the source is closed below with null.
            var bitmap: Bitmap? = try {
                BitmapFactory.decodeStream(ph.h_2(bufferedSource, 1), null, bitmapOptions)
            } catch (e: Throwable) {
                try {
                    throw e
                } finally {
                    com.bumptech.glide.c_2.p(bufferedSource, e)
                }
            }
            com.bumptech.glide.c_2.p(bufferedSource, null)
            sourceReader.a?.let { throw it }
            if (bitmap == null) {
                throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            }
            val bitmapContext: Context = opts.a
            bitmap.setDensity(bitmapContext.resources.displayMetrics.densityDpi)
            if (flipped || rotation > 0) {
                val matrix = Matrix()
                // Flip and rotation both pivot on the center. Mapping the bounds and then shifting
                // by their left and top moves the turned image back to the origin.
                val px = bitmap.width / 2f
                val py = bitmap.height / 2f
                if (flipped) {
                    matrix.postScale(-1f, 1f, px, py)
                }
                if (rotation > 0) {
                    matrix.postRotate(rotation.toFloat(), px, py)
                }
                val dst = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                matrix.mapRect(dst)
                if (dst.left != 0f || dst.top != 0f) {
                    matrix.postTranslate(-dst.left, -dst.top)
                }
                // For 90 and 270 the output swaps width and height.
                val result = if (rotation != 90 && rotation != 270) {
                    Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(result).drawBitmap(bitmap, matrix, U9.o_2.a)
                // The unrotated bitmap is recycled once drawn, and only result is used after this.
                bitmap.recycle()
                bitmap = result
            }
            val resources: Resources = bitmapContext.resources
            val result = R9.n_2.c(BitmapDrawable(resources, bitmap))
            // The result counts as sampled when it was decoded smaller or density-scaled.
            val isSampled = bitmapOptions.inSampleSize > 1 || bitmapOptions.inScaled
            U9.i_2(result, isSampled)
        }
        19 -> g6.B_2.p(receiver as Wa.b_2)
        20 -> g6.B_2.p(receiver as Wa.d_2)
        21 -> {
            val toolbar = receiver as Toolbar
            toolbar.visibility = 0
            toolbar.title = toolbar.title
            Unit
        }
        22 -> {
  val continuation = receiver as Y4.x_2
  val logTag = h5.a_2.a
  // A cyclic continuation is rejected before anything is written.
  if (Y4.x_2.M(continuation, HashSet())) {
    throw IllegalStateException("WorkContinuation has cycles ($continuation)")
  }
  val workManager = continuation.b
  val workDatabase: WorkDatabase = workManager.c
  val configuration = workManager.b
  var shouldSchedule = false
  // Enqueueing and the scheduling check share one transaction, so a failure leaves the database
  // unchanged. Scheduling runs only after the commit.
  workDatabase.beginTransaction()
  try {
    L5.y_2.d(workDatabase, configuration, continuation)
    shouldSchedule = h5.a_2.a(continuation)
    workDatabase.setTransactionSuccessful()
  } finally {
    workDatabase.endTransaction()
  }
  if (shouldSchedule) {
    Y4.s_2.b(configuration, workManager.c, workManager.e)
  }
  Unit
}
        23 -> {
  val wm = receiver as Y4.C_2
  val apiLevel = Build.VERSION.SDK_INT
  val logTag = b5.e_2.f
  val context: Context = wm.a
  // Registered jobs are cancelled before the scheduled state is reset and everything is scheduled
  // again, so no stale job remains alongside the new ones.
  if (apiLevel >= 34) { b5.a_2.b(context).cancelAll() }
  val js = context.getSystemService("jobscheduler") as JobScheduler?
  val list = b5.e_2.e(context, js)
  // The cancel loop runs only for a non-empty list.
  if (list != null && !list.isEmpty()) {
    for (j in list) {
      b5.e_2.c(js, (j as JobInfo).getId())
    }
  }
  val workDatabase: WorkDatabase = wm.c
  (workDatabase.f() as g5.t_2).resetScheduledState()
  Y4.s_2.b(wm.b, workDatabase, wm.e)
  Unit
}
        24 -> {
  val self = receiver as a7.j_2
  // An address that starts with the IPv4-mapped prefix is written as ::ffff: plus its IPv4 part.
  val prefix: ByteArray = a7.j_2.g
  var mappedIpv4: Any? = null
  var position = 0
  while (true) {
    val bytes = self.a
    // Reaching the end of the prefix means every prefix byte matched, so the remaining bytes are
    // formatted as IPv4.
    if (position >= prefix.size) {
      val ipv4Companion = a7.h_2.b
      mappedIpv4 = a7.h_2(nf.m_2.q0(bytes, F5.j_2.r0(prefix.size, bytes.size)))
      break
    }
    if (bytes[position] != prefix[position]) {
      break
    }
    position++
  }
  val addr: String = if (self == a7.j_2.e) {
    "::1"
  } else if (self == a7.j_2.f) {
    "::"
  } else if (mappedIpv4 != null) {
    "::ffff:$mappedIpv4"
  } else {
    val index = StringBuilder()
    var current = a7.i_2()
    var longest = a7.i_2()
    val groups = self.c
    var i = 0
    for (shortPart in (groups.value as mf.B_2).a) {
      val sectionIndex = i++
      if (shortPart == 0.toShort()) {
        val runLength = current.b
        if (runLength == 0) {
          current.a = sectionIndex
        }
        current.b = runLength + 1
        // Strictly greater keeps the first of equal runs, so 2001:db8:0:0:1:0:0:1 becomes
        // 2001:db8::1:0:0:1.
        if (current.b > longest.b) {
          longest = current
        }
      } else {
        current = a7.i_2()
      }
    }
    // A lone zero group is written out rather than shortened to "::".
    if (longest.b > 1) {
      self.M(index, F5.j_2.r0(0, longest.a))
      index.append("::")
      self.M(index, F5.j_2.r0(longest.a + longest.b, (groups.value as mf.B_2).a.size))
    } else {
      val allGroups = (groups.value as mf.B_2).a
      val rangeCompanion = Hf.g_2.d
      self.M(index, Hf.g_2(0, allGroups.size - 1, 1))
    }
    index.toString()
  }
  val zone = self.b
  // A zone is appended after '%'.
  if (zone != null) {
    D0.c_2.e('%', addr, zone)
  } else {
    addr
  }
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
  arrayOf(
    cameraOption,
    BottomSheetDialogOption(
      2,
      titleGallery,
      2131230860
    )
  )
}
        26 -> (receiver as R9.v_2).a.d.value as V9.i_2
        27 -> {
  val player = receiver as VideoPlayerFragment
  val capturedLesson: Lesson? = player.lesson
  val capturedPost: Post? = player.post

  // Lesson fields take precedence; post fields are used only when there is no lesson.
  val lid: Int? = if (capturedLesson != null) capturedLesson.id else capturedPost?.id
  val ltit: String? = if (capturedLesson != null) capturedLesson.name else capturedPost?.desc
  val lsubtit: String? = if (capturedLesson != null) capturedLesson.product?.name else capturedPost?.appuser?.name
  val lthumb: String? = if (capturedLesson != null) capturedLesson.thumb else capturedPost?.thumb

  val downloadPathUpper: String? = player.downloadItem?.download_path
  // A non-empty download path takes precedence over mediaUri.
  val lfile: String = (if (!downloadPathUpper.isNullOrEmpty()) player.downloadItem?.download_path else player.mediaUri).toString()

  val lwtime: Long? = if (capturedLesson != null) capturedLesson.last_time_seconds?.let { it * 1000L } else 0L

  val lprp: Int? = if (capturedLesson != null) capturedLesson.percent_seen else 0

  val flocal: Int? = (if (capturedLesson == null) 1 else 0)

  FileMediaItem(lid, ltit, lsubtit, lthumb, flocal, lfile, lwtime, lprp)
}
        28 -> {
  val bind = receiver as CoordinatorHighlightHolder
  AnimationUtils.loadAnimation((bind.binding.root as CoordinatorLayout).context, 2130771993)
}
        else -> {
  val bind = receiver as ConstraintHighlightHolder
  AnimationUtils.loadAnimation((bind.binding.root as ConstraintLayout).context, 2130771993)
}
    }
}
