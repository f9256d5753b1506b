/*
 * Describes the navigation from the main screen to the second email-confirmation screen, passing
 * only an optional post under "post".
 */
package app.ui.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Post
import java.io.Serializable

data class ActionToEmailConfirmationFragment2(val post: Post?) : NavDirections {
    override val actionId: Int
        get() = R.id.action_mainFragment_to_emailConfirmationFragment2

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Post is written as Parcelable when its class allows it, otherwise as Serializable;
            // with neither, the Bundle stays empty.
            if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
                result.putParcelable("post", post as? Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
                result.putSerializable("post", post as? Serializable)
            }
            return result
        }

    override fun toString(): String =
        "ActionMainFragmentToEmailConfirmationFragment2(post=$post)"
}
