/*
 * Rebuilds the navigation arguments for the live screen from a Bundle. A single non-null Post
 * under the key "post" is required, and a missing key, a null value or a Post type that cannot be
 * stored in a Bundle each throws.
 */
package app.live

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Post
import java.io.Serializable

data class LiveFragmentArgs constructor(
    val post: Post) : NavArgs {
    companion object {
        @kotlin.jvm.JvmStatic
        fun fromBundle(bundle: Bundle): LiveFragmentArgs {
            // Sets the class loader so that the stored Post can be unmarshalled from the bundle.
            bundle.classLoader = LiveFragmentArgs::class.java.classLoader
            if (bundle.containsKey("post")) {
                // Checks reflectively that Post is Parcelable or Serializable before the value is
                // read.
                if (!Parcelable::class.java.isAssignableFrom(Post::class.java) && !Serializable::class.java.isAssignableFrom(
                        Post::class.java
                    )) {
                    throw UnsupportedOperationException(Post::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A value of a different type under "post" throws ClassCastException here.
                val post = bundle["post"] as Post?
                if (post == null) {
                    throw IllegalArgumentException("Argument \"post\" is marked as non-null but was passed a null value.")
                }
                return LiveFragmentArgs(post)
            } else {
                throw IllegalArgumentException("Required argument \"post\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
