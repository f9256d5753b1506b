package app.lessondetail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garreno.app.R
import com.garreno.app.databinding.LessonDetailFragmentBinding
import overlays.CommentOverlayBinding

/*
 * Views of the lesson screen's comment overlay and image popup that its listeners read; they sit
 * inside the overlay's content frame and the popup container.
 */

/** The "editing a comment" header, shown while a comment is being edited. */
val CommentOverlayBinding.inputSheet: View get() = root.findViewById(R.id.overlay_edit_sheet)

/** The header naming the comment being replied to. */
val CommentOverlayBinding.replySheet: View get() = root.findViewById(R.id.overlay_reply_sheet)
val CommentOverlayBinding.authorName: TextView get() = root.findViewById(R.id.overlay_reply_title)
val CommentOverlayBinding.authorTag: TextView get() = root.findViewById(R.id.overlay_reply_author)
val CommentOverlayBinding.commentText: TextView get() = root.findViewById(R.id.overlay_reply_text)
val CommentOverlayBinding.avatarView: ImageView get() = root.findViewById(R.id.overlay_reply_avatar)

/** The image popup and the image it shows. */
val LessonDetailFragmentBinding.previewImage: View get() = popupContainer
val LessonDetailFragmentBinding.imageView2: ImageView get() = popupContainer.findViewById(R.id.popup_image)

/**
 * The overlay title while replying: whom the reply goes to, and whether it is sent anonymously.
 */
fun replyTitle(fragment: Fragment, anonymous: Boolean, name: String?): String =
    fragment.getString(if (anonymous) R.string.lesson_reply_to_anonymous else R.string.lesson_reply_to, name.orEmpty())
