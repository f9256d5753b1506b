package app.lessondetail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding2.ScrollableTabsBinding

/**
 * View binding of the lesson row (layout comment_item), built by LessonDetailAdapter: the AI
 * actions row, the tab strip (commentInput), the type/duration line (titleText), the lesson name
 * (thumbnailImage), the next-lesson button (descriptionText), the description (contentLayout),
 * the divider (badgeText), the score (bottomLayout), the average rating (dateText) and the
 * lesson-type icon (statusText).
 */
class LessonRowBinding(
    val rootView: ConstraintLayout,
    val avatarImage: ComposeView,
    val commentInput: ScrollableTabsBinding,
    val titleText: TextView,
    val thumbnailImage: TextView,
    val descriptionText: LinearLayoutCompat,
    val contentLayout: ComposeView,
    val badgeText: View,
    val bottomLayout: AppCompatTextView,
    val dateText: AppCompatTextView,
    val statusText: ImageView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
