package app.community.postdetail

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.community.tags.SelectableTagAdapter
import app.community.tags.TagAdapter
import app.lessondetail.LessonDetailAdapter
import app.lessondetail.LessonDetailViewHolder
import app.productdetail.ItemViewHolder
import app.productdetail.LessonListAdapter
import app.util3.AppUtils
import com.garreno.app.ui.MainActivity
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.LessonDetailItem
import com.garreno.persistence.model.PostComment
import com.google.firebase.crashlytics.internal.common.g_2
import app.comment.CommentItemBinding
import databinding.TagItemBinding
import app.dispatch.DispatchRunnable
import util.CollectionUtils

/**
 * What first, second and third hold depends on kind. Each branch casts them to different types, so
 * a mismatched kind throws ClassCastException.
 */
class ViewClickListener2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        val comment = first as PostComment
        val liked = comment.has_like == true
        val holder = second as CommentViewHolder2
        if (liked) {
          val listener = holder.listener
          if (listener != null) {
            holder.b()
            (listener as CommentActionListener).onCommentUnlike(comment)
          }
        } else {
          val listener = holder.listener
          if (listener != null) {
            holder.b()
            (listener as CommentActionListener).onCommentLike(comment)
          }
        }
        // As in CommentClickListener2, the delta is read after the listener call. Here the binding
        // comes from third, not from the holder.
        val delta = if (comment.has_like == true) -1 else 1
        CommentViewHolder2.toggleLike(holder, third as CommentItemBinding, comment, delta)
      }
      1 -> {
        val tag = first as CommunityTag
        // A tap on a tag that is already selected is ignored. A null isSelected counts as
        // unselected.
        if (tag.isSelected != true) {
          val binding = second as TagItemBinding
          val parent = binding.root.parent
          (parent as RecyclerView).s0()
          val root = binding.root
          AppUtils.performTapFeedback(root)
          // shrink the chip, the end action handles the selection
          val animator = root.animate().scaleX(0.8f).scaleY(0.8f).setDuration(100L)
          val adapter = third as SelectableTagAdapter
          // The selection work runs only after the 100 ms shrink finishes, through
          // DispatchRunnable with kind 12.
          animator.withEndAction(DispatchRunnable(view, adapter, tag, 12)).start()
        }
      }
      // Unlike kind 1, there is no selected check. The argument order also differs: the adapter is
      // second and the tag is third.
      2 -> {
        val binding = first as TagItemBinding
        val parent = binding.root.parent
        (parent as RecyclerView).s0()
        val root = binding.root
        AppUtils.performTapFeedback(root)
        val animator = root.animate().scaleX(0.8f).scaleY(0.8f).setDuration(100L)
        val tag = third as CommunityTag
        val adapter = second as TagAdapter
        animator.withEndAction(DispatchRunnable(view, adapter, tag, 13)).start()
      }
      3 -> {
        val viewHolder = first as ItemViewHolder
        // Taps are ignored while the progress bar is visible.
        if (viewHolder.binding.progressBar.visibility != View.VISIBLE) {
          val adapter = second as LessonListAdapter
          val fragment = adapter.fragment
          val started: Boolean
          if (fragment != null) {
            val lesson = third as Lesson?
            val activity = fragment.requireActivity() as MainActivity
            started = activity.downloadLesson(lesson, fragment.downloadListener)
          } else {
            started = false
          }
          // The progress views switch on only when downloadLesson reports true. A missing fragment
          // counts as not started.
          if (started) {
            val binding = viewHolder.binding
            binding.progressBar.visibility = View.VISIBLE
            binding.downloadIcon.visibility = View.GONE
            binding.progressContainer.visibility = View.VISIBLE
          }
        }
      }
      4 -> {
        val downloadItem = (first as LessonDetailItem).downloadItem
        val lesson = second as Lesson?
        // no new download while one is already queued or running
        if (lesson != null && downloadItem?.download_status != 1
            && downloadItem?.download_status != 0) {
          val fragment = (third as LessonDetailViewHolder).fragment
          if (fragment != null) {
            val activity = fragment.requireActivity() as MainActivity
            activity.downloadLesson(lesson, fragment.downloadListener)
          }
        }
      }
      5 -> {
        val lesson = first as Lesson?
        if (lesson != null) {
          val holder = second as LessonDetailViewHolder
          val context = holder.binding.root.context
          if (lesson.lesson_seen != true) {
            val currentList = (third as LessonDetailAdapter).currentList
            // The seen flag is set on the item pickOrNull returns, which may be null. The views
            // below update either way.
            val item = CollectionUtils.pickOrNull(currentList) as LessonDetailItem?
            item?.lesson?.lesson_seen = true
            val binding = holder.binding
            binding.lessonItem.unseenBadge.visibility = View.GONE
            val lessonItem = binding.lessonItem
            lessonItem.unseenLabel.visibility = View.GONE
            lessonItem.seenIcon.visibility = View.VISIBLE
            // Runs 700 ms later on the main thread, after the views already show the seen state.
            Handler(Looper.getMainLooper()).postDelayed(g_2(holder, lesson, context, 14), 700L)
          }
        }
      }
      else -> {
        val lesson = (first as LessonDetailItem).lesson
        val id: Number? = lesson?.id
        if (id != null) {
          // toInt drops any fraction, so 7.9 becomes 7.
          val lessonId = id.toInt()
          val mode = (second as LessonDetailAdapter).displayMode
          val ordinal = mode.ordinal
          val holder = third as LessonDetailViewHolder
          // The displayMode ordinal picks the target. Ordinal 1 sets selectedLessonId, ordinals 2
          // and 3 set lessonIdToOpen, and any other ordinal does nothing. Reordering the enum
          // changes this mapping.
          when (ordinal) {
            1 -> {
              val fragment = holder.fragment
              if (fragment != null) {
                // The id is stored as a string, so 42 becomes "42".
                val value = lessonId.toString()
                val viewModel = fragment.viewModel
                viewModel.selectedLessonId.value = value
              }
            }
            2, 3 -> {
              val fragment = holder.fragment
              if (fragment != null) {
                val value = lessonId.toString()
                val viewModel = fragment.viewModel
                viewModel.lessonIdToOpen.value = value
              }
            }
            else -> {}
          }
        }
      }
    }
  }
}
