package app.community.postdetail

import android.content.DialogInterface
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2

class PostCommentDialogListener(val fragment: PostDetailFragmentV2, val action: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 -> {
                // The copy carries the current post id. With no selected comment nothing is set,
                // and a null post gives a null post_or_lesson_id.
                val comment = fragment.selectedComment.value?.copy(post_or_lesson_id = fragment.post?.id)
                comment?.let {
                    fragment.getViewModel().reportTrigger.value =
                        it
                }
            }
            else -> {
                fragment.closeCommentInput()
            }
        }
    }
}
