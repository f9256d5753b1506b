package menus

import android.view.MenuItem
import android.widget.PopupMenu
import app.community.postdetail.PostReportDialogListener
import app.community.postdetail.UserReportDialogListener
import app.startup.DialogDismissListener
import com.garreno.app.R
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.persistence.model.Post
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The post menu of the detail screen (kind 1). Each option asks for confirmation first; the
 * confirmed choice runs through PostReportDialogListener (delete: type 2, report the post: type 0,
 * hide the author's posts: type 1) or UserReportDialogListener (block the author: type 1).
 */
class PostMenuClickListener(
    val fragment: PostDetailFragmentV2,
    val post: Post,
    val kind: Int
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val listener = when (item.itemId) {
            R.id.post_option_delete -> PostReportDialogListener(fragment, post, 2)
            R.id.post_option_report -> PostReportDialogListener(fragment, post, 0)
            R.id.post_option_block_user -> UserReportDialogListener(fragment, post, post.appuser_id ?: 0, 1)
            R.id.post_option_hide_user -> PostReportDialogListener(fragment, post, 1)
            else -> return false
        }
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(item.title)
            .setPositiveButton(item.title, listener)
            .setNegativeButton(fragment.getString(R.string.dismiss), DialogDismissListener(1))
            .show()
        return true
    }
}
