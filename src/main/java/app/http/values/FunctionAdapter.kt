package app.http.values

import jobs.Job
import jobs.JobNode
import jobs.JobRegistry
import jobs.JobKey
import collect.CoroutineContextMap
import scope.ScopedCoroutine
import app.home.HomeCategoryAdapter
import app.model.TypedHolder
import net.rentarex.HeadersHolder
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.amplifyframework.storage.s3.AWSS3StoragePlugin
import com.garreno.app.R
import com.garreno.app.ui.auth.register.RegisterFragment
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.app.ui.main.edit_profile.EditProfileFragment
import com.garreno.app.ui.stories.preview.StoriesPreviewFragment
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.SendLiveCommentRequest
import compat.BundleReader
import content.ContextCompat
import content.FileProvider
import items.ItemHolder
import media.PhotoPickerRequest
import okhttp3.Headers
import picker.PickVisualMediaRequest
import sink.BufferSinkHolder
import sink.writeString
import snackbar.Snackbar
import kotlin.coroutines.CoroutineContext
import app.util3.AppUtils
import app.util4.ParseException
import app.util4.ParsedValue

/**
 * One function object whose behaviour is picked by caseId; target and both arguments are cast per
 * case, so a mismatched type throws ClassCastException.
 */
class FunctionAdapter(
    val target: Any?,
    val caseId: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(actualP1: Any?, actualP2: Any?): Any? = when (caseId) {
        0 -> (target as TypedHolder).addAllValues(actualP1 as String, actualP2 as List<String>)
        1 -> {
            val data = actualP2 as Bundle
            val selectedOption: BottomSheetDialogOption? =
                if (data.containsKey("BottomSheetDialogOption")) {
                    // From API 33 the option is read through BundleReader; older versions use the
                    // untyped getParcelable, and the safe cast turns a value of another type into
                    // null.
                    if (Build.VERSION.SDK_INT >= 33) {
                        BundleReader.readOption(data) as BottomSheetDialogOption?
                    } else {
                        data.getParcelable<Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
                    }
                } else {
                    null
                }
            // Without a selected option, or without a tag with its id, nothing happens.
            if (selectedOption != null) {
                val f = (target as StoriesPreviewFragment)
                val tag =
                    f.mediaViewModel.tags?.find { it.id == selectedOption.id }
                if (tag != null) f.showTag(tag)
            }
            Unit
        }
        2 -> {
            val key = actualP1 as String
            val values = actualP2 as List<String>
            val dst = (target as HeadersHolder).values
            // Only values not yet stored under this key are appended
            val existing = (dst.valueMap as Map<String, List<String>>)[key]?.toSet() ?: emptySet()
            dst.addAllValues(key, values.filter { !existing.contains(it) })
        }
        // One call per value, so each value is added to the builder separately.
        3 -> (actualP2 as List<String>).forEach { (target as Headers.Builder).d(actualP1 as String, it) }
        4 -> {
            (target as (ItemHolder, Int) -> Any?)(actualP1 as ItemHolder, actualP2 as Int)
            Unit
        }
        5 -> {
            val text = actualP1 as String
            val f = target as LiveFragment
            // Whitespace-only text counts as empty and is not sent.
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
                f.binding.root.reset()
            } else {
                // The input is reset in both branches, before the request is posted.
                f.binding.root.reset()
                // With no post, postId is null and the polling URL is an empty string.
                f.viewModel.sendRequest.value =
                    SendLiveCommentRequest(
                        PostComment(
                            postId = f.post?.id,
                            text = text,
                        ),
                        f.post?.polling_post_url ?: ""
                    )
            }
            Unit
        }
        // Writes one header line. For example, "Accept" with [a, b] gives "Accept: a;b\r\n", and
        // an empty list gives "Accept: \r\n".
        6 -> {
            (target as BufferSinkHolder).writeString(
                (actualP2 as List<String>).joinToString(
                    separator = ";",
                    prefix = "${actualP1 as String}: ",
                    postfix = "\r\n"
                )
            )
        }
        // Fold step over context elements. Each element equal to the collector's counts once, and
        // any mismatch drops the count to Int.MIN_VALUE so it stays negative after later
        // increments.
        7 -> {
            var count = actualP1 as Int
            val element = actualP2 as CoroutineContext.Element
            val key = element.key
            val collectElement = (target as CoroutineContextMap).collectContext[key]
            if (key === JobKey) {
                val collectJob = collectElement as Job?
                var emissionParent: Job? = element as Job
                // Walk up through scoped coroutines until the collecting job or another job is reached
                while (true) {
                    if (emissionParent == null) break
                    // Stops at the collecting job or at the first job that is not a
                    // ScopedCoroutine. Scoped coroutines are skipped because they belong to the
                    // same emission.
                    if (emissionParent === collectJob || emissionParent !is ScopedCoroutine) break
                    val parentHandle = JobRegistry.parentHandles.get(emissionParent) as JobNode?
                    emissionParent = parentHandle?.parent
                }
                // Reaching any other job, or null while the collector has a job, means the
                // emission came from another coroutine.
                if (emissionParent !== collectJob) {
                    throw IllegalStateException(
                        "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ${emissionParent}, expected child of ${collectJob}.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    )
                }
                // The job element counts only when the collecting side has a job too.
                if (collectJob != null) count++
            } else if (element !== collectElement) {
                count = Int.MIN_VALUE
            } else {
                count++
            }
            count
        }
        8 -> {
            val extras = actualP2 as Bundle
            val selectedOption: BottomSheetDialogOption? =
                if (extras.containsKey("BottomSheetDialogOption")) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        BundleReader.readOption(extras) as BottomSheetDialogOption?
                    } else {
                        extras.getParcelable<Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
                    }
                } else {
                    null
                }
            if (selectedOption != null) {
                val f = (target as EditProfileFragment)
                // Matched by equality against the first two dialog options, and any other option
                // is ignored. The list must hold enough entries for the indexed lookups.
                when (selectedOption) {
                    f.dialogOptions.value[0] -> {
                        f.galleryLauncher.launch(
                            PickVisualMediaRequest.create(
                                PhotoPickerRequest
                            )
                        )
                    }
                    f.dialogOptions.value[1] -> {
                        // Old temp files are cleared before a new one is created.
                        f.clearTempFiles()
                        f.viewModel.tempFile = AppUtils.createImageFile(f.requireContext())
                        // If no image file could be created, the camera is not launched.
                        f.viewModel.tempFile?.let { file ->
                            val uri = FileProvider.getUriForFile(
                                f.requireContext(),
                                "${f.requireContext().packageName}.fileprovider",
                                file
                            )
                            f.cameraLauncher.launch(uri)
                        }
                    }
                }
            }
            Unit
        }
        9 -> AWSS3StoragePlugin.b(target as AWSS3StoragePlugin, actualP1 as String, actualP2 as String)
        10 -> {
            (target as HomeCategoryAdapter).let {
                it.pageSize = actualP1 as Int
                it.scrollX = actualP2 as Int
            }
        }
        // Same flow as case 8, for RegisterFragment and its bottomSheetOptions.
        11 -> {
            val extras = actualP2 as Bundle
            val selectedOption: BottomSheetDialogOption? =
                if (extras.containsKey("BottomSheetDialogOption")) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        BundleReader.readOption(extras) as BottomSheetDialogOption?
                    } else {
                        extras.getParcelable<Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
                    }
                } else {
                    null
                }
            if (selectedOption != null) {
                val f = (target as RegisterFragment)
                when (selectedOption) {
                    f.bottomSheetOptions.value[0] -> {
                        f.galleryLauncher.launch(
                            PickVisualMediaRequest.create(
                                PhotoPickerRequest
                            )
                        )
                    }
                    f.bottomSheetOptions.value[1] -> {
                        f.clearTempFiles()
                        f.viewModel.tempFile = AppUtils.createImageFile(f.requireContext())
                        f.viewModel.tempFile?.let { file ->
                            val uri = FileProvider.getUriForFile(
                                f.requireContext(),
                                "${f.requireContext().packageName}.fileprovider",
                                file
                            )
                            f.cameraLauncher.launch(uri)
                        }
                    }
                }
            }
            Unit
        }
        else -> {
            // Tries each parser in order and returns the first result. A ParseException moves on
            // to the next parser; if all fail, or the array is empty, a ParseException at pos is
            // thrown.
            val actualP1 = actualP1 as String
            val pos = actualP2 as Int
            (target as Array<(String, Int) -> ParsedValue>).let {
                for (p in it) {
                    try {
                        return@let p(actualP1, pos)
                    } catch (ignore: ParseException) {
                        // continue loop
                    }
                }
                throw ParseException(pos, actualP1, "no alternatives matched")
            }
        }
    }
}
