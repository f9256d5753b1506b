/*
 * Reports a comment when a dialog button is pressed. The comment's id is added to the id list
 * stored under "reported_comments" through the fragment's purchaseTracker, the comment is removed
 * from the fragment, and a snackbar confirms it. The type given at construction only picks the
 * snackbar's anchor view and message. Neither the dialog nor the which argument is read.
 */
package app.community.postdetail

import android.content.DialogInterface
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.ReportedComments
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

class CommentReportDialogListener(
    val fragment: PostDetailFragmentV2,
    val comment: PostComment,
    val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                // A null load result, or a stored object whose ids are null, starts a fresh empty
                // list. A list that was loaded is changed in place and then wrapped in a new
                // ReportedComments to be saved.
                val reported =
                    fragment.purchaseTracker.load(ReportedComments::class.java, "reported_comments") as ReportedComments?
                val comments = reported?.ids ?: ArrayList()
                // comment.id must be non-null, or the !! throws before anything is stored. The
                // contains check keeps ids unique: if comment 42 is reported twice, the list still
                // holds one 42 and the second save is skipped, yet removeComment still runs.
                if (!comments.contains(comment.id!!)) {
                    comments.add(comment.id!!)
                    fragment.purchaseTracker.save(ReportedComments(comments), "reported_comments")
                }
                fragment.removeComment(comment)
                val anchor = fragment.binding.navMenuContainer
                val snackbar = Snackbar.make(anchor, fragment.getString(2132018391), 0)
                snackbar.view.setBackgroundColor(ContextCompat.getColor(anchor.context, 2131100835))
                snackbar.setTextColor(ContextCompat.getColor(anchor.context, 2131100838))
                snackbar.show()
            }
            else -> {
                val reported =
                    fragment.purchaseTracker.load(ReportedComments::class.java, "reported_comments") as ReportedComments?
                val comments =
                    reported?.ids ?: ArrayList()
                if (!comments.contains(comment.id!!)) {
                    comments.add(comment.id!!)
                    fragment.purchaseTracker.save(ReportedComments(comments), "reported_comments")
                }
                fragment.removeComment(comment)
                // Every type other than 0 anchors the snackbar to snackAnchor instead of
                // navMenuContainer and uses a different message. Otherwise it matches the 0 branch
                // step for step.
                val anchor = fragment.binding.snackAnchor
                val snackbar = Snackbar.make(anchor, fragment.getString(2132018384), 0)
                snackbar.view.setBackgroundColor(ContextCompat.getColor(anchor.context, 2131100835))
                snackbar.setTextColor(ContextCompat.getColor(anchor.context, 2131100838))
                snackbar.show()
            }
        }
    }
}
