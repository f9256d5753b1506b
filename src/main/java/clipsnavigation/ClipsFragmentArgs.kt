package clipsnavigation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * ClipsFragment's navigation arguments: where the screen was opened from, whether it shows a
 * toolbar, and the lesson whose clips it shows (-1: the clips feed, as MainFragment.openClip
 * passes it).
 */
data class ClipsFragmentArgs(val source: String?, val showToolbar: Boolean, val lessonId: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ClipsFragmentArgs =
            ClipsFragmentArgs(bundle.getString("source"), bundle.getBoolean("showToolbar"), bundle.getInt("lessonId", -1))
    }
}
