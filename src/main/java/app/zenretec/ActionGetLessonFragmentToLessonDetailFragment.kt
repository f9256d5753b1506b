package app.zenretec

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import java.io.Serializable

/**
 * NavDirections Class for Navigation Safe Args.
 *
 * This class defines the action and arguments required to navigate from `GetLessonFragment`
 * to the `LessonDetailFragment`.
 */
data class ActionGetLessonFragmentToLessonDetailFragment(
    val lesson: Lesson,
    val commentId: Int,
    val downloadItem: DownloadItem? = null
) : NavDirections {
    override val actionId: Int
        get() = 2131361874

    /**
     * A new Bundle is built on every access.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            // Put the lesson object into the bundle based on how it's defined (Parcelable or Serializable)
            when {
                // Parcelable is checked first, so a Lesson that is both is stored with
                // putParcelable.
                Parcelable::class.java.isAssignableFrom(Lesson::class.java) ->
                    putParcelable("lesson", lesson as Parcelable)
                Serializable::class.java.isAssignableFrom(Lesson::class.java) ->
                    putSerializable("lesson", lesson as Serializable)
                else ->
                    throw UnsupportedOperationException("${Lesson::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }

            // The key is "comment_id", not the property name; the receiver must read this key.
            putInt("comment_id", commentId)

            // Put the downloadItem object into the bundle
            when {
                // There is no else branch here. If DownloadItem is neither type, the key is left
                // out instead of throwing. A null downloadItem is stored as null under the key.
                Parcelable::class.java.isAssignableFrom(DownloadItem::class.java) ->
                    putParcelable("downloadItem", downloadItem as Parcelable?)
                Serializable::class.java.isAssignableFrom(DownloadItem::class.java) ->
                    putSerializable("downloadItem", downloadItem as Serializable?)
            }
        }
}
