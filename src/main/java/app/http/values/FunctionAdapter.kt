/*
 * Turns an (Any?, Any?) call into one of several screen callbacks, chosen by caseId. The target is
 * cast to the fragment or adapter that the case expects. Cases 1, 8 and 11 read a
 * BottomSheetDialogOption from the Bundle passed as the second argument and act on the chosen
 * option. Case 5 takes comment text as the first argument, and case 10 takes two Ints. A target or
 * argument of the wrong type throws on the cast, and an unknown caseId throws
 * IllegalArgumentException.
 */
package app.http.values

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.BundleCompat
import app.home.HomeCategoryAdapter
import com.garreno.app.R
import com.garreno.app.ui.auth.register.RegisterFragment
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.app.ui.main.edit_profile.EditProfileFragment
import com.garreno.app.ui.stories.preview.StoriesPreviewFragment
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.SendLiveCommentRequest
import com.google.android.material.snackbar.Snackbar
import app.util3.AppUtils

class FunctionAdapter(
    val target: Any?,
    val caseId: Int
) : (Any?, Any?) -> Any? {
    /**
     * Every handled case evaluates to Unit, including case 10, whose let block ends in an
     * assignment.
     */
    override fun invoke(actualP1: Any?, actualP2: Any?): Any? = when (caseId) {
        1 -> {
            // A null argument or one that is not a Bundle makes this cast throw before any option
            // is read.
            val data = actualP2 as Bundle
            val selectedOption: BottomSheetDialogOption? =
                if (data.containsKey("BottomSheetDialogOption")) {
                    // From API 33 the option is read through BundleCompat; older versions use the
                    // untyped getParcelable, and the safe cast turns a value of another type into
                    // null.
                    if (Build.VERSION.SDK_INT >= 33) {
                        BundleCompat.getParcelable(data, "BottomSheetDialogOption", BottomSheetDialogOption::class.java)
                    } else {
                        data.getParcelable<Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
                    }
                } else {
                    null
                }
            if (selectedOption != null) {
                val f = (target as StoriesPreviewFragment)
                val tag =
                    f.mediaViewModel.tags?.find { it.id == selectedOption.id }
                if (tag != null) f.showTag(tag)
            }
            Unit
        }
        5 -> {
            val text = actualP1 as String
            val f = target as LiveFragment
            // Text made only of whitespace, such as "  ", counts as empty; the duration 0 passed
            // below is Snackbar.LENGTH_LONG.
            if (text.trim().isEmpty()) {
                val anchor = f.binding.root
                Snackbar.make(
                    anchor,
                    f.getString(R.string.empty_comment),
                    0
                )
                    .apply {
                        view.setBackgroundColor(
                            ContextCompat.getColor(
                                anchor.context,
                                R.color.colorBlack
                            )
                        )
                        setTextColor(
                            ContextCompat.getColor(
                                anchor.context,
                                R.color.text_on_overlay
                            )
                        )
                    }
                    .show()
                // The input is cleared on both branches, so a rejected blank comment is not left
                // in the field.
                f.binding.commentInput.clearText()
            } else {
                f.binding.commentInput.clearText()
                // The untrimmed text is sent; without a post, the id is null and the polling URL
                // is an empty string.
                f.viewModel.sendRequest.value =
                    SendLiveCommentRequest(
                        PostComment(
                            post_or_lesson_id = f.post?.id,
                            comment = text,
                        ),
                        f.post?.polling_post_url ?: ""
                    )
            }
            Unit
        }
        // The option is read from the Bundle the same way as in case 1.
        8 -> {
            val extras = actualP2 as Bundle
            val selectedOption: BottomSheetDialogOption? =
                if (extras.containsKey("BottomSheetDialogOption")) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        BundleCompat.getParcelable(extras, "BottomSheetDialogOption", BottomSheetDialogOption::class.java)
                    } else {
                        extras.getParcelable<Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
                    }
                } else {
                    null
                }
            if (selectedOption != null) {
                val f = (target as EditProfileFragment)
                // The option is matched by equality against the first two dialog options; an
                // option equal to neither does nothing.
                when (selectedOption) {
                    f.dialogOptions[0] -> {
                        // The profile screen picks any image through GetContent.
                        f.galleryLauncher.launch("image/*")
                    }
                    f.dialogOptions[1] -> {
                        // Old temp files are cleared before the camera takes a new picture; the
                        // profile screen's camera returns a preview bitmap, not a file.
                        f.clearTempFiles()
                        f.cameraLauncher.launch(null)
                    }
                }
            }
            Unit
        }
        10 -> {
            (target as HomeCategoryAdapter).let {
                // Both Ints are written straight onto the adapter, the first as pageSize and the
                // second as scrollX.
                it.pageSize = actualP1 as Int
                it.scrollX = actualP2 as Int
            }
        }
        // The avatar source picked on RegisterFragment's bottom sheet: the photo picker for the
        // gallery, the camera writing into a new temp file.
        11 -> {
            val extras = actualP2 as Bundle
            val selectedOption: BottomSheetDialogOption? =
                if (extras.containsKey("BottomSheetDialogOption")) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        BundleCompat.getParcelable(extras, "BottomSheetDialogOption", BottomSheetDialogOption::class.java)
                    } else {
                        extras.getParcelable<Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
                    }
                } else {
                    null
                }
            if (selectedOption != null) {
                val f = (target as RegisterFragment)
                when (selectedOption) {
                    // Unlike the profile screen, the gallery choice opens the photo picker limited
                    // to images.
                    f.bottomSheetOptions[0] -> {
                        f.galleryLauncher.launch(
                            PickVisualMediaRequest(
                                PickVisualMedia.ImageOnly
                            )
                        )
                    }
                    f.bottomSheetOptions[1] -> {
                        f.clearTempFiles()
                        // The new file is kept on the view model; if createImageFile yields null,
                        // let skips the camera launch.
                        f.viewModel.tempFile = AppUtils.createImageFile(f.requireContext())
                        f.viewModel.tempFile?.let { file ->
                            val uri = FileProvider.getUriForFile(
                                f.requireContext(),
                                "${f.requireContext().packageName}.fileprovider",
                                file
                            )
                            // The camera is given the content URI of the temp file to write the
                            // photo into.
                            f.cameraLauncher.launch(uri)
                        }
                    }
                }
            }
            Unit
        }
        // The other kinds of the merged class were library lambdas (aws-smithy header and value
        // maps, okhttp header builder, buffer sink, kotlinx.coroutines flow context check, Amplify
        // S3, date parsing); the libraries run their own copies.
        else -> throw IllegalArgumentException("FunctionAdapter kind $caseId is a library's own lambda")
    }
}
