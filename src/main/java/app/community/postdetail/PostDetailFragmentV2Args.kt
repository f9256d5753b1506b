/*
 * Rebuilds the post detail screen's arguments from a Bundle: the post under "post", null when
 * absent, and the comment id under "comment_id", -1 when absent.
 */
package app.community.postdetail

import android.os.Bundle
import android.os.Parcelable
import com.garreno.persistence.model.Post
import java.io.Serializable
import androidx.navigation.NavArgs

data class PostDetailFragmentV2Args(
  val post: Post?,
  val commentId: Int
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PostDetailFragmentV2Args {
      // The class loader is set before any read so the bundle can rebuild the Post with it.
      bundle.setClassLoader(PostDetailFragmentV2Args::class.java.classLoader)
      val __post : Post?
      if (bundle.containsKey("post")) {
        // The test is on the Post class, not the stored value, so a present key holding null still
        // yields a null post.
        if (Parcelable::class.java.isAssignableFrom(Post::class.java) ||
            Serializable::class.java.isAssignableFrom(Post::class.java)) {
          __post = bundle.get("post") as Post?
        } else {
          throw UnsupportedOperationException(Post::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __post = null
      }
      val __commentId : Int
      if (bundle.containsKey("comment_id")) {
        __commentId = bundle.getInt("comment_id")
      } else {
        __commentId = -1
      }
      return PostDetailFragmentV2Args(__post, __commentId)
    }
  }
}
