/*
 * Holds the navigation arguments for the stories screen and rebuilds them from a Bundle.
 * fromBundle reads the optional start position first, then requires a non-null Stories value under
 * storiesGroup. A missing key or a null value throws IllegalArgumentException.
 */
package app.stories

import android.os.Bundle
import android.os.Parcelable
import br.com.alvebex.core.domain.stories.Stories
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Esta classe é responsável por manter as navigationArgs
 * que serão decodificadas na StoriesActivity
 */
data class StoriesActivityArgs(val storiesGroup: Stories, val startGroupPosition: Int = 0) : NavArgs
{

    companion object
    {
        // @JvmStatic lets Java code call StoriesActivityArgs.fromBundle(bundle) without going
        // through Companion.
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoriesActivityArgs
        {
            // The class loader is set before any read so that the Stories value can be unparceled
            // or deserialized with this app's classes.
            bundle.classLoader = StoriesActivityArgs::class.java.classLoader
            val __startGroupPosition: Int
            when
            {
                // A bundle without this key gives 0, the same value as the constructor default.
                bundle.containsKey("startGroupPosition") -> __startGroupPosition = bundle.getInt("startGroupPosition")
                else -> __startGroupPosition = 0
            }
            when
            {
                bundle.containsKey("storiesGroup") ->
                {
                    // Stories must be Parcelable or Serializable to be read back from a Bundle, or
                    // UnsupportedOperationException is thrown.
                    if (Parcelable::class.java.isAssignableFrom(Stories::class.java) || Serializable::class.java.isAssignableFrom(Stories::class.java))
                    {
                        val __storiesGroup = bundle.get("storiesGroup") as Stories?
                        when
                        {
                            __storiesGroup == null -> throw IllegalArgumentException("Argument \"storiesGroup\" is marked as non-null but was passed a null value.")
                            else -> return StoriesActivityArgs(__storiesGroup, __startGroupPosition)
                        }
                    } else
                    {
                        throw UnsupportedOperationException(Stories::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                else -> throw IllegalArgumentException("Required argument \"storiesGroup\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
