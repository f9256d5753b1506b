/*
 * Handles taps on the lesson detail screen through one click listener whose constructor `kind`
 * picks the action, so each instance keeps a single action for its whole life. Some actions open a
 * confirmation dialog whose positive button goes to CommentDialogClickListener with its own code.
 * Others act on the fragment directly: they clear the reply target, change the image preview's
 * visibility, clear picked images, hide PDF loading, or check permissions before showing lesson
 * help. Any `kind` outside 0 to 9 falls to the last branch, which closes the comment overlay.
 */
package app.lessondetail

import android.view.View
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.utils.views.CommentInput
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dialogs.DismissDialogListener as DialogButtonListener

/**
 * No check rejects unknown codes, so a mistyped `kind` quietly runs the overlay-closing branch.
 */
class LessonDetailClickListener2(
    val fragment: LessonDetailFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (this.kind) {
            0 -> {
                    // The positive button passes code 0 to CommentDialogClickListener, and the
                    // negative button passes code 1 to DialogButtonListener.
                    val builder = MaterialAlertDialogBuilder(fragment.requireContext())
                    val message = fragment.getString(2132017549)
                    builder.setMessage(message)
                    val titledBuilder = builder.setTitle(fragment.getString(2132017550))
                    titledBuilder.setPositiveButton(fragment.getString(2132017548), CommentDialogClickListener(fragment, 0))
                    titledBuilder.setNegativeButton(fragment.getString(2132017319), DialogButtonListener(1))
                    titledBuilder.show()
                }
            // Nulling the reply target is the whole action, so anything watching replyToComment
            // receives null.
            1 -> fragment.replyToComment.value = null
            2 -> fragment.lessonBinding().previewImage.visibility = View.GONE
            3 -> {
                        val permissions = fragment.permissions
                        // Help opens only when hasPermissions accepts the fragment's permission
                        // list; otherwise the launcher asks for the permissions and this tap shows
                        // no help.
                        if (fragment.hasPermissions(permissions)) {
                            fragment.showLessonHelp()
                        } else {
                            fragment.loginLauncher.launch(permissions)
                        }
                    }
            // The preview appears only when a picked image with a non-null path exists; otherwise
            // its visibility is left unchanged.
            4 -> if (fragment.lessonViewModel.pickedImage?.path != null) {
                        fragment.lessonBinding().previewImage.visibility = View.VISIBLE
                    }
            5 -> fragment.clearSelectedImages()
            6 -> {
                        val permissions = fragment.permissions
                        if (fragment.hasPermissions(permissions)) {
                            fragment.showLessonHelp()
                        } else {
                            fragment.loginLauncher.launch(permissions)
                        }
                    }
            // Unlike kind 4, this shows the preview without checking for a picked image.
            7 -> fragment.lessonBinding().previewImage.visibility = View.VISIBLE
            8 -> fragment.clearSelectedImages()
            9 -> fragment.hidePdfLoading()
            // The input's text field is disabled only while a comment is being sent.
            else -> if ((fragment.lessonBinding().commentOverlay.commentInput as CommentInput).getEditText().isEnabled) {
                        // Reaching here needs the field to be enabled, so taps while a comment is
                        // being sent do nothing. Typed content with no selected comment asks for
                        // confirmation before closing; any other case closes at once.
                        if ((fragment.lessonBinding().commentOverlay.commentInput as CommentInput).hasContent() &&
                            fragment.selectedComment.value == null)
                        {
                            val builder = MaterialAlertDialogBuilder(fragment.requireContext())
                                .setTitle(fragment.getString(2132017321))
                            val message = fragment.getString(2132017320)
                            builder.setMessage(message)
                            // The positive button here passes code 1, where kind 0 passes code 0.
                            builder.setPositiveButton(fragment.getString(2132018633), CommentDialogClickListener(fragment, 1))
                            builder.setNegativeButton(fragment.getString(2132018225), DialogButtonListener(1))
                            builder.show()
                        } else {
                            fragment.closeCommentOverlay()
                        }
                    }
        }
    }
}
