/*
 * Reads the navigation arguments of the private tag posts screen back out of a Bundle: a required
 * tag, plus an expired-story flag and a private story id that fall back to false and -1 when their
 * keys are absent.
 */
package app.ui.appbar

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garreno.persistence.model.CommunityTag
import java.io.Serializable

data class PrivateTagPostsFragmentArgs(
    val selectedTag: CommunityTag,
    val expiredStory: Boolean,
    val privateStoryId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrivateTagPostsFragmentArgs {
            // Setting the class loader lets the bundle unparcel the app's CommunityTag class when
            // it is read below.
            bundle.setClassLoader(PrivateTagPostsFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("selectedTag")) {
                throw IllegalArgumentException("Required argument \"selectedTag\" is missing and does not have an android:defaultValue")
            } else if (Parcelable::class.java.isAssignableFrom(CommunityTag::class.java) || Serializable::class.java.isAssignableFrom(
                    CommunityTag::class.java
                )
            ) {
                // A key that is present but holds null is rejected just like a missing key,
                // because selectedTag is non-null.
                val selectedTag = bundle["selectedTag"] as CommunityTag?
                    ?: throw IllegalArgumentException("Argument \"selectedTag\" is marked as non-null but was passed a null value.")
                return PrivateTagPostsFragmentArgs(
                    selectedTag,
                    if (bundle.containsKey("expiredStory")) bundle.getBoolean("expiredStory") else false,
                    if (bundle.containsKey("privateStoryId")) bundle.getInt("privateStoryId") else -1
                )
            } else {
                // Reached only when CommunityTag implements neither Parcelable nor Serializable,
                // even if the key is present.
                throw UnsupportedOperationException(
                    CommunityTag::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
    }
}
