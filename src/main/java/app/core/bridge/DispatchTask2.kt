package app.core.bridge

import app.community.PostItemHolder
import app.util3.AppUtils
import com.garreno.persistence.model.Post

/**
 * A feed-card task posted to run once the card is laid out. Kind 23 (an IMAGE post): the post's
 * image is loaded into the card's image view, which by then has its final square size.
 */
class DispatchTask2(val kind: Int, val target: Any?, val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val holder = target as PostItemHolder
                val post = arg as Post
                val image = holder.binding?.menuIcon ?: return
                AppUtils.loadImage(image, post.image.toString(), android.widget.ImageView.ScaleType.FIT_CENTER)
            }
        }
    }
}
