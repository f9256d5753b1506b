package app.community.postdetail

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.appbar.JsDialogListener as SelectableTagAdapter
import app.ui.appbar.ProgressStateHolder as TagAdapter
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
import androidx.viewbinding.ViewBinding
import app.ui.binding2.SimpleItemBinding as TagItemBinding
import app.dispatch.DispatchRunnable
import app.lessondetail.DownloadUtil
import app.lessondetail.setLessonSeenOn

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
            holder.bindingAdapterPosition
            (listener as CommentActionListener).onCommentUnlike(comment)
          }
        } else {
          val listener = holder.listener
          if (listener != null) {
            holder.bindingAdapterPosition
            (listener as CommentActionListener).onCommentLike(comment)
          }
        }
        // As in CommentClickListener2, the delta is read after the listener call. Here the binding
        // comes from third, not from the holder.
        val delta = if (comment.has_like == true) -1 else 1
        CommentViewHolder2.toggleLike(holder, third as ViewBinding, comment, delta)
      }
      1 -> {
        val tag = first as CommunityTag
        // A tap on a tag that is already selected is ignored. A null isSelected counts as
        // unselected.
        if (tag.isSelected != true) {
          val binding = second as TagItemBinding
          val parent = binding.layout.parent
          (parent as RecyclerView).stopScroll()
          val root = binding.layout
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
        val parent = binding.layout.parent
        (parent as RecyclerView).stopScroll()
        val root = binding.layout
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
            // The activity checks the download limit against the product's valid downloads.
            started = lesson != null && activity.requestLessonDownload(lesson, fragment.downloadedCount)
          } else {
            started = false
          }
          // The progress views switch on only when requestLessonDownload reports true. A missing fragment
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
          // The lesson screen's download action checks the download limit in MainActivity.
          DownloadUtil.download(fragment, first as LessonDetailItem)
        }
      }
      5 -> {
        val lesson = first as Lesson?
        if (lesson != null) {
          val holder = second as LessonDetailViewHolder
          val context = holder.binding.root.context
          if (lesson.lesson_seen != true) {
            val currentList = (third as LessonDetailAdapter).currentList
            // The seen flag is set on the list's (single) item, which may be missing. The views
            // below update either way.
            val item = currentList.firstOrNull()
            item?.lesson?.lesson_seen = true
            // The finish tab switches to its "finished" look.
            holder.bindFinishButton(item?.lesson ?: lesson.also { it.lesson_seen = true })
            // Runs 700 ms later on the main thread, after the views already show the seen state:
            // the lesson is marked seen through the lesson screen.
            Handler(Looper.getMainLooper()).postDelayed({ holder.fragment.setLessonSeenOn() }, 700L)
          }
        }
      }
      else -> {
        val lesson = (first as LessonDetailItem).lesson
        val id: Number? = lesson?.id
        if (id != null) {
          // toInt drops any fraction, so 7.9 becomes 7.
          val lessonId = id.toInt()
          val holder = third as LessonDetailViewHolder
          // The lesson list has no selection mode any more: a tap on a row opens its lesson
          // through the lesson screen.
          lesson?.let { holder.fragment.openLesson(it) }
        }
      }
    }
  }
}
