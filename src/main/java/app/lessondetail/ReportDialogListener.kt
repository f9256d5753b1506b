package app.lessondetail

import android.content.DialogInterface
import androidx.core.content.ContextCompat
import com.garreno.app.R
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.ReportedComments
import com.google.android.material.snackbar.Snackbar

/**
 * Handles the report dialogs of [LessonDetailFragment].
 * [action]: 0 reports a comment, 1 reports a reply, anything else reports the comment's author.
 */
class ReportDialogListener(
    val fragment: LessonDetailFragment,
    val comment: PostComment,
    val action: Int
) : DialogInterface.OnClickListener {
/**
 * The pressed button is never examined, so any click on this dialog runs the branch chosen by
 * action.
 */
override fun onClick(dialog: DialogInterface?, which: Int) {
        when(action) {
            0 -> {

                // Add the comment ID to the reported comments kept in the stored preferences
                val reportedCommentsObject = fragment.purchaseTracker.load(ReportedComments::class.java, "reported_comments")
                val reportedCommentsArray = reportedCommentsObject?.ids ?: arrayListOf()
                // comment.id must be non-null here; a null id throws before anything is stored. An
                // id already present leaves the state unchanged.
                if (!reportedCommentsArray.contains(comment.id!!)) {
                    // Add the comment to report IDs if it does not exist
                    reportedCommentsArray.add(comment.id!!)
                    // The state is written only when a new id was added.
                    fragment.purchaseTracker.save(ReportedComments(reportedCommentsArray), "reported_comments")
                }
                // Remove the comment from the list
                fragment.removeComment(comment)
                // Show a Snackbar
                val snackbar = Snackbar.make(
                    fragment.lessonBinding().root,
                    fragment.getString(R.string.msg_success_report_post),
                    Snackbar.LENGTH_LONG
                )
                val snackbarView = snackbar.view
                // All three branches style the Snackbar the same way: a BlueColor60 background
                // with WhiteColor action text.
                snackbarView.setBackgroundColor(ContextCompat.getColor(fragment.lessonBinding().root.context, R.color.BlueColor60))
                snackbar.setActionTextColor(ContextCompat.getColor(fragment.lessonBinding().root.context, R.color.WhiteColor))
                snackbar.show()
            }
            1 -> {

                // Add the reply ID to the reported comments kept in the stored preferences
                val reportedCommentsObject = fragment.purchaseTracker.load(ReportedComments::class.java, "reported_comments")
                val reportedCommentsArray = reportedCommentsObject?.ids ?: arrayListOf()
                // The reply shares the "reported_comments" key with comments, so one duplicate
                // check covers both.
                if (!reportedCommentsArray.contains(comment.id!!)) {
                    // Add the reply to report IDs if it does not exist
                    reportedCommentsArray.add(comment.id!!)
                    fragment.purchaseTracker.save(ReportedComments(reportedCommentsArray), "reported_comments")
                }
                // Remove the reply from the list
                fragment.removeComment(comment)
                // Show a Snackbar
                val snackbar = Snackbar.make(
                    fragment.lessonBinding().root,
                    fragment.getString(R.string.msg_success_report_reply),
                    Snackbar.LENGTH_LONG
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(fragment.lessonBinding().root.context, R.color.BlueColor60))
                snackbar.setActionTextColor(ContextCompat.getColor(fragment.lessonBinding().root.context, R.color.WhiteColor))
                snackbar.show()
            }
            else -> {

                // Add the author's user ID to the reported users kept in the stored preferences
                val reportedUsersObject = fragment.purchaseTracker.load(ReportedComments::class.java, "reported_users")
                val reportedUsersArray = reportedUsersObject?.ids ?: arrayListOf()
                // A comment without an author records 0 as the user id, and every such report
                // shares that one entry.
                if (!reportedUsersArray.contains(comment.appuser?.id ?: 0)) {
                    // Add the User ID to report IDs if it does not exist
                    reportedUsersArray.add(comment.appuser?.id  ?: 0)
                    fragment.purchaseTracker.save(ReportedComments(reportedUsersArray), "reported_users")
                }
                // Clear the list and request the comments again
                fragment.commentsAdapter?.submitList(arrayListOf())
                fragment.loadComments()
                // Show a Snackbar
                val snackbar = Snackbar.make(
                    fragment.lessonBinding().root,
                    fragment.getString(R.string.msg_success_report_comment),
                    Snackbar.LENGTH_LONG
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(fragment.lessonBinding().root.context, R.color.BlueColor60))
                snackbar.setActionTextColor(ContextCompat.getColor(fragment.lessonBinding().root.context, R.color.WhiteColor))
                snackbar.show()
            }
        }
    }
}
