/*
 * Routes a click on the post detail screen to one fragment action, picked by the integer action
 * given at construction. Two of the branches only open a MaterialAlertDialog, so the confirmed
 * work runs later in PostCommentDialogListener rather than here. The other branches toggle
 * contentLayout, clear the reply target or the attachment, ask for permissions before showing
 * speed options, or open the post's action menu. The listener keeps no state of its own:
 * everything it reads or changes lives on the fragment and its view model.
 */
package app.community.postdetail

import android.view.View
import app.startup.DialogDismissListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.utils.views.CommentInput

class PostDetailClickListener2(
    val fragment: PostDetailFragmentV2,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Confirming runs PostCommentDialogListener action 0, which copies the selected
                // comment, carrying the current post id, into reportTrigger. With no selected
                // comment, nothing is triggered.
                val builder = MaterialAlertDialogBuilder(fragment.requireContext())
                builder.setTitle(fragment.getString(2132017549))
                builder.setMessage(fragment.getString(2132017550)).apply {
                    setPositiveButton(
                        fragment.getString(2132017548),
                        PostCommentDialogListener(fragment, action = 0)
                    )
                    setNegativeButton(fragment.getString(2132017319), DialogDismissListener(1))
                    show()
                }

            }
            1 -> fragment.replyTarget.value = null
            2 -> fragment.binding.contentLayout.visibility = View.GONE
            // Actions 3 and 6 run identical code. If hasPermissions accepts the fragment's
            // permissions, speed options show at once. Otherwise filePickerLauncher is launched
            // with that same permission list.
            3 -> {
                val perms = fragment.permissions
                if (fragment.hasPermissions(perms)) {
                    fragment.showSpeedOptions()
                } else {
                    fragment.filePickerLauncher.launch(perms)
                }
            }
            // Action 4 shows contentLayout only when the view model holds a pendingFile whose path
            // is non-null. A null pendingFile also leaves it hidden. Action 7 shows it without any
            // check.
            4 -> {
                if (fragment.getViewModel().pendingFile?.path != null)
                    fragment.binding.contentLayout.visibility = View.VISIBLE
            }
            5 -> {
                fragment.clearAttachment()
            }
            6 -> {
                val perms = fragment.permissions
                if (fragment.hasPermissions(perms)) {
                    fragment.showSpeedOptions()
                } else {
                    fragment.filePickerLauncher.launch(perms)
                }
            }
            7 -> fragment.binding.contentLayout.visibility = View.VISIBLE
            8 -> {
                fragment.clearAttachment()
            }
            // When fragment.post is null, action 9 does nothing.
            9 -> fragment.post?.let{fragment.openPostAction(it)}
            else -> {
                // A comment that is still being sent keeps the input open
                // While sending, the input's text field is disabled.
                if ((fragment.binding.inputHolder.commentInput as CommentInput).getEditText().isEnabled) {
                    // Every action outside 0 to 9 lands here. Unsent text with no selected comment
                    // asks for confirmation, and its positive button closes the input through
                    // PostCommentDialogListener action 1. Empty input, or a selected comment,
                    // closes the input at once.
                    if ((fragment.binding.inputHolder.commentInput as CommentInput).hasContent() && fragment.selectedComment.value == null)
                        MaterialAlertDialogBuilder(fragment.requireContext()).setMessage(fragment.getString(2132017321)).apply {
                            setTitle(fragment.getString(2132017320))
                            setPositiveButton(
                                fragment.getString(2132018633),
                                PostCommentDialogListener(fragment, action = 1)
                            )
                            setNegativeButton(fragment.getString(2132018225), DialogDismissListener(1))
                            show()
                        }
                    else fragment.closeCommentInput()
                }
            }
        }
    }
}
