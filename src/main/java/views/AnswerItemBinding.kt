/*
 * Hand-built view binding: inflate creates the comment row and looks up its avatar, name, verified
 * badge and text views by id, and getRoot hands back the row's LinearLayout.
 */
package views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garreno.app.R

/** View binding of a simple comment row (layout community2_comment_simple). */
class AnswerItemBinding(
    val rootLayout: LinearLayout,
    val circularImageView: ImageView,
    val tvUserName: TextView,
    val ic_verify: ImageView,
    val comment: TextView
) : ViewBinding {

    override fun getRoot(): View = rootLayout

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AnswerItemBinding {
            // Always inflated unattached, so the row gets layout params from parent. It is added
            // only when attachToParent is true, and a null parent leaves it detached.
            val view = inflater.inflate(R.layout.community2_comment_simple, parent, false)
            if (attachToParent) parent?.addView(view)
            // The layout's root must be a LinearLayout and every id must exist, or the cast or a
            // non-null parameter fails here.
            return AnswerItemBinding(
                view as LinearLayout,
                view.findViewById(R.id.cs_avatar),
                view.findViewById(R.id.cs_user_name),
                view.findViewById(R.id.cs_verified),
                view.findViewById(R.id.cs_text)
            )
        }
    }
}
