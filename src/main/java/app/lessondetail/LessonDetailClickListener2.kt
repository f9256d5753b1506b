package app.lessondetail

import android.view.View
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import dialogs.DialogBuilder
import listeners.DialogButtonListener

/**
 * kind selects the action. Kinds 3 and 6, and also 5 and 8, behave identically.
 */
class LessonDetailClickListener2(
    val fragment: LessonDetailFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (this.kind) {
            0 -> {
                    val builder = DialogBuilder(fragment.requireContext())
                    val message = fragment.getString(2132017549)
                    builder.params.message = message
                    val titledBuilder = builder.setTitle(fragment.getString(2132017550))
                    // The positive button hands off to LessonDetailDialogListener kind 0.
                    titledBuilder.setPositiveButton(fragment.getString(2132017548), LessonDetailDialogListener(fragment, 0))
                    titledBuilder.setNegativeButton(fragment.getString(2132017319), DialogButtonListener(1))
                    titledBuilder.show()
                }
            1 -> fragment.replyToComment.value = null
            2 -> fragment.binding.previewImage.visibility = View.GONE
            // Shows the options when permissions are already granted. Otherwise it launches a
            // request for the same permissions.
            3 -> {
                        val permissions = fragment.permissions
                        if (fragment.hasPermissions(permissions)) {
                            fragment.showHelpOptions()
                        } else {
                            fragment.loginLauncher.launch(permissions)
                        }
                    }
            // Reopens the preview only when an image file with a path exists. Kind 7 shows it
            // unconditionally.
            4 -> if (fragment.lessonViewModel.pickedImage?.path != null) {
                        fragment.binding.previewImage.visibility = View.VISIBLE
                    }
            5 -> fragment.clearCommentState()
            6 -> {
                        val permissions = fragment.permissions
                        if (fragment.hasPermissions(permissions)) {
                            fragment.showHelpOptions()
                        } else {
                            fragment.loginLauncher.launch(permissions)
                        }
                    }
            7 -> fragment.binding.previewImage.visibility = View.VISIBLE
            8 -> fragment.clearCommentState()
            9 -> fragment.hideCommentPanel()
            else -> if (!fragment.binding.inputHolder.commentInput.sending) {
                        // Asks for confirmation only when there is unsent content and no comment
                        // is selected. Otherwise the panel closes at once.
                        if (fragment.binding.inputHolder.commentInput.hasContent() &&
                            fragment.selectedComment.value == null)
                        {
                            val builder = DialogBuilder(fragment.requireContext())
                                .setTitle(fragment.getString(2132017321))
                            val message = fragment.getString(2132017320)
                            builder.params.message = message
                            builder.setPositiveButton(fragment.getString(2132018633), LessonDetailDialogListener(fragment, 1))
                            builder.setNegativeButton(fragment.getString(2132018225), DialogButtonListener(1))
                            builder.show()
                        } else {
                            fragment.closeMediaPanel()
                        }
                    }
        }
    }
}
