package app.community.postdetail

import android.view.View
import app.startup.DialogDismissListener
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.utils.views.CommentInput

/**
 * One listener class serves many views. The action code given at construction picks the branch,
 * and any code outside 0 to 9 falls through to the collapse handling at the end.
 */
class PostDetailClickListener2(
    val fragment: PostDetailFragmentV2,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // The positive choice goes to PostCommentDialogListener with action 0, which
                // passes the selected comment on as a report.
                val builder = Md.b_2(fragment.requireContext())
                builder.a.f = fragment.getString(2132017549)
                builder.d(fragment.getString(2132017550)).apply {
                    c(
                        fragment.getString(2132017548),
                        PostCommentDialogListener(fragment, action = 0)
                    )
                    b(fragment.getString(2132017319), DialogDismissListener(1))
                    a()
                }

            }
            1 -> fragment.replyTarget.value = null
            2 -> fragment.binding.previewImage.visibility = View.GONE
            // Cases 3 and 6 run the same steps. If the permissions are already held, the speed
            // sheet opens directly; otherwise the launcher is asked for them.
            3 -> {
                val perms = fragment.permissions
                if (fragment.hasPermissions(perms)) {
                    fragment.showSpeedOptions()
                } else {
                    fragment.filePickerLauncher.launch(perms)
                }
            }
            4 -> {
                // The preview is shown only when a pending file with a path exists. A null file or
                // a null path leaves visibility as it was.
                if (fragment.getViewModel().pendingFile?.path != null)
                    fragment.binding.previewImage.visibility = View.VISIBLE
            }
            5 -> {
                fragment.resetInputState()
            }
            6 -> {
                val perms = fragment.permissions
                if (fragment.hasPermissions(perms)) {
                    fragment.showSpeedOptions()
                } else {
                    fragment.filePickerLauncher.launch(perms)
                }
            }
            7 -> fragment.binding.previewImage.visibility = View.VISIBLE
            8 -> {
                fragment.resetInputState()
            }
            9 -> fragment.post?.let{fragment.openPostInMain(it)}
            else -> {
                // A comment that is still being sent keeps the input open
                if (!(fragment.binding.commentInputLayout.commentInput as CommentInput).isLoading) {
                    // A confirmation is built only when the input has content and no comment is
                    // selected. In every other case the input collapses at once.
                    if ((fragment.binding.commentInputLayout.commentInput as CommentInput).hasContent() && fragment.selectedComment.value == null)
                        Md.b_2(fragment.requireContext()).d(fragment.getString(2132017321)).apply {
                            a.f = fragment.getString(2132017320)
                            // Action 1 of PostCommentDialogListener collapses the input when
                            // confirmed.
                            c(
                                fragment.getString(2132018633),
                                PostCommentDialogListener(fragment, action = 1)
                            )
                            b(fragment.getString(2132018225), DialogDismissListener(1))
                            a()
                        }
                    else fragment.collapseCommentInput()
                }
            }
        }
    }
}
