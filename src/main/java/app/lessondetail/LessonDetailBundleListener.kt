/*
 * Routes results from other screens and dialogs to the lesson detail fragment, with one `invoke`
 * that branches on the `kind` fixed at construction. Kinds 0 to 8 read values from the `Bundle` in
 * the second argument. Some update the current lesson and resubmit it as a `LessonDetailItem`.
 * Others forward a chosen `BottomSheetDialogOption` to the `VideoPlayerFragment` child tagged
 * "media_fragment", or start image picking. All other kinds treat the arguments as comment text
 * plus a `Boolean` and send a comment. Parcelables are read with the typed API 33 call, or with an
 * untyped read and safe cast on older devices.
 */
package app.lessondetail

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.media3.ui.PlayerView
import androidx.media3.common.PlaybackException
import androidx.navigation.ActionOnlyNavDirections
import app.player2.VideoPlayerFragment
import app.util3.AppUtils
import com.garreno.app.R
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.utils.views.CommentInput
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.LessonDetailItem
import com.garreno.persistence.model.Note
import com.garreno.persistence.model.Rating

/**
 * Each instance handles a single branch, chosen by `kind`. The only state it holds is the fragment
 * it acts on and that number.
 */
class LessonDetailBundleListener(val fragment: LessonDetailFragment, val kind: Int) :
    (Any?, Any?) -> Unit {
    /**
     * For kinds 0 to 8, `p1` is ignored and `p2` must be a `Bundle`, otherwise the cast throws
     * `ClassCastException`.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val res = p2 as Bundle
                // Below API 33 the untyped read is followed by `as? Note`, so a parcelable of
                // another type yields null instead of throwing.
                val quantityVal = if (Build.VERSION.SDK_INT >= 33) {
                    res.getParcelable("Note", Note::class.java)
                } else {
                    res.getParcelable<Parcelable>("Note") as? Note
                }
                // The note is kept only when its `id` is non-null, so a missing note or one
                // without an id clears the annotation.
                val idVal = quantityVal?.id?.let { quantityVal }
                // The list item gets a copy of the lesson carrying the new annotation. The same
                // value is then written into the current lesson so later reads agree with what was
                // submitted.
                fragment.submitLessonItem(
                    LessonDetailItem(
                        lesson = fragment.currentLesson().copy(annotation = idVal),
                        downloadItem = fragment.downloadItem
                    ),
                    1000L
                )
                fragment.currentLesson().annotation = idVal
            }
            1 -> {
                val res = p2 as Bundle
                // A missing key reads as false, so only an explicit `true` triggers the login
                // navigation.
                if (res.getBoolean("unauthorized", false)) {
                    fragment.navigateSafely(fragment.navController(), ActionOnlyNavDirections(R.id.action_to_login))
                }
            }
            2 -> {
                val res = p2 as Bundle
                // Without the key the chain yields null and the whole branch does nothing.
                var quantityVal = res.containsKey("BottomSheetDialogOption").takeIf { it }?.let {
                    if (Build.VERSION.SDK_INT >= 33) {
                        res.getParcelable("BottomSheetDialogOption", BottomSheetDialogOption::class.java)
                    } else {
                        res.getParcelable<Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
                    }
                }
                val rate = quantityVal
                if (rate != null) {
                    val fr: Fragment? =
                        fragment.childFragmentManager.findFragmentByTag("media_fragment")
                    if (fr != null) {
                        // Only a `VideoPlayerFragment` under that tag reacts; another fragment
                        // type, or none, is silently ignored.
                        when (fr) {
                            is VideoPlayerFragment -> {
                                // An option with a null `id` is passed on as -2.
                                fr.selectQuality(rate.id ?: -2)
                            }
                        }
                    }
                }
            }
            3 -> {
                val res = p2 as Bundle
                var rateLocal = res.containsKey("BottomSheetDialogOption").takeIf { it }?.let {
                    if (Build.VERSION.SDK_INT >= 33) {
                        res.getParcelable("BottomSheetDialogOption", BottomSheetDialogOption::class.java)
                    } else {
                        res.getParcelable<Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
                    }
                }
                val rate = rateLocal
                if (rate != null) {
                    val fr: Fragment? =
                        fragment.childFragmentManager.findFragmentByTag("media_fragment")
                    if (fr != null) {
                        when (fr) {
                            is VideoPlayerFragment -> {
                                // A null `name` becomes the string "null" through `toString()`.
                                fr.selectSubtitle(rate.name.toString())
                            }
                        }
                    }
                }
            }
            4 -> {
                val res = p2 as Bundle
                // The whole bundle is handed to `openVideoSettingsList` inside the fragment's
                // lifecycle-bound launch.
                fragment.launchInLifecycle { openVideoSettingsList(fragment, res) }
            }
            5 -> {
                val res = p2 as Bundle
                var rateLocal = res.containsKey("BottomSheetDialogOption").takeIf { it }?.let {
                    if (Build.VERSION.SDK_INT >= 33) {
                        res.getParcelable("BottomSheetDialogOption", BottomSheetDialogOption::class.java)
                    } else {
                        res.getParcelable<Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
                    }
                }
                val rate = rateLocal
                if (rate != null) {
                    val fr: Fragment? =
                        fragment.childFragmentManager.findFragmentByTag("media_fragment")
                    if (fr != null) {
                        when (fr) {
                            is VideoPlayerFragment -> {
                                // Every "x" is stripped before parsing, e.g. "1.5x" gives 1.5f. A
                                // null name skips the call, but text that is not a number makes
                                // `toFloat()` throw `NumberFormatException`.
                                rate.name?.replace("x", "")?.toFloat()
                                    ?.let { fr.setPlaybackSpeed(it) }
                            }
                        }
                    }
                }
            }
            6 -> {
                val res = p2 as Bundle
                val quantityVal = res.containsKey("BottomSheetDialogOption").takeIf { it }?.let {
                    if (Build.VERSION.SDK_INT >= 33) {
                        res.getParcelable("BottomSheetDialogOption", BottomSheetDialogOption::class.java)
                    } else {
                        res.getParcelable<Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
                    }
                }
                quantityVal?.let { rate ->
                    val mediaFragment =
                        fragment.childFragmentManager.findFragmentByTag("media_fragment")
                    if (mediaFragment is VideoPlayerFragment) {
                        val options = fragment.videoHelpOptionsLazy
                        // The chosen option is matched by equality against the first two entries
                        // of `videoHelpOptionsLazy`. Any other option does nothing.
                        when (rate) {
                            (options.value as Array<*>)[0] -> {
                                // Detach the controller listener and drop pending controller work,
                                // then hand the lesson to the web player as after a player error.
                                val playerBinding = mediaFragment.playerBinding
                                // Without a binding the view listener cannot be detached, but the
                                // fragment-level listener and handler are still cleared.
                                if (playerBinding != null) {
                                    (playerBinding.playerView as PlayerView).setControllerVisibilityListener(
                                        null as PlayerView.ControllerVisibilityListener?
                                    )
                                }
                                mediaFragment.controlsVisibilityListener = null
                                // A null token removes every pending callback and message on this
                                // handler.
                                mediaFragment.handler.removeCallbacksAndMessages(null)
                                fragment.onPlayerError()
                            }

                            (options.value as Array<*>)[1] -> {
                                // A reload is triggered by reporting an error to the player
                                // controller, which publishes it to the player screen.
                                mediaFragment.mediaSourceFactory.onPlayerError(
                                    PlaybackException("Reload", RuntimeException("Reload"), PlaybackException.ERROR_CODE_UNSPECIFIED)
                                )
                            }
                        }
                    }
                }
            }
            7 -> {
                val res = p2 as Bundle
                val rating = if (Build.VERSION.SDK_INT >= 33) {
                    res.getParcelable("rating", Rating::class.java)
                } else {
                    res.getParcelable<Parcelable>("rating") as? Rating
                }
                // The force flag wins: the screen closes even if a rating is also present.
                val forceOpen = res.getBoolean("is_force_rating")
                if (forceOpen) {
                    fragment.closeWithResult()
                } else if (rating != null) {
                    // Only `id` and `rating` are carried into the new `Rating`. Unlike kind 0, the
                    // current lesson is updated before the copy is submitted.
                    val newRating = Rating(rating.id, rating.rating)
                    fragment.currentLesson().rating = newRating
                    fragment.submitLessonItem(
                        LessonDetailItem(
                            lesson = fragment.currentLesson().copy(rating = newRating),
                            downloadItem = fragment.downloadItem,
                        ),
                        1000L
                    )
                }
            }
            8 -> {
                val res = p2 as Bundle
                val quantityVal = res.containsKey("BottomSheetDialogOption").takeIf { it }?.let {
                    if (Build.VERSION.SDK_INT >= 33) {
                        res.getParcelable("BottomSheetDialogOption", BottomSheetDialogOption::class.java)
                    } else {
                        res.getParcelable<Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
                    }
                }
                quantityVal?.let { rate ->
                    when (rate) {
                        (fragment.helpOptionsLazy.value as Array<*>)[0] -> {
                            val pdfPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
                                fragment.pdfLauncher
                            val request =
                                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            pdfPickerLauncher.launch(request)
                        }

                        (fragment.helpOptionsLazy.value as Array<*>)[1] -> {
                            // The temp file is stored on the view model before launching, so the
                            // launcher's result handler can read `pickedImage`. The `FileProvider`
                            // authority is the package name plus ".fileprovider" and must match a
                            // provider declared for the app.
                            fragment.lessonViewModel.setPickedImage(
                                AppUtils.createTempImageFile(fragment.requireContext()))
                            fragment.lessonViewModel.pickedImage?.let {
                                fragment.settingsLauncher.launch(
                                    FileProvider.getUriForFile(
                                        fragment.requireContext(),
                                        fragment.requireContext().packageName + ".fileprovider",
                                        it
                                    )
                                )
                            }
                        }
                    }
                }
            }
            9 -> {
                val txt = p1 as String
                val parentId = p2 as Boolean
                // Kind 9 clears the selected image in both comment inputs before sending. The
                // fallback branch sends without clearing.
                fragment.lessonBinding().commentInput.clearSelectedImage()
                (fragment.lessonBinding().commentOverlay.commentInput as CommentInput).clearSelectedImage()
                fragment.sendComment(txt, parentId)
            }
            else -> {
                // Every kind not matched above, so `p1` must be a `String` and `p2` a `Boolean`,
                // or the casts throw.
                val txt = p1 as String
                val parentId = p2 as Boolean
                fragment.sendComment(txt, parentId)
            }
        }
    }
}
