package emailconfirmation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Post
import java.io.Serializable

/**
 * Navigation arguments of the email confirmation screen: the post that led there, handed back to
 * the previous screen once the email is confirmed. Absent or null when the screen was opened
 * without one.
 */
data class EmailConfirmationFragmentArgs(val post: Post? = null) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
            result.putParcelable("post", post as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
            result.putSerializable("post", post as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailConfirmationFragmentArgs {
            bundle.classLoader = EmailConfirmationFragmentArgs::class.java.classLoader
            val post: Post? = if (bundle.containsKey("post")) {
                if (!Parcelable::class.java.isAssignableFrom(Post::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Post::class.java)) {
                    throw UnsupportedOperationException(Post::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                @Suppress("DEPRECATION")
                bundle.get("post") as Post?
            } else null
            return EmailConfirmationFragmentArgs(post)
        }
    }
}
