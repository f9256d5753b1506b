package app.casttv

import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post

/**
 * Arguments of the cast TV screen as the directions to it put them (ActionToCastTvFragment,
 * ActionLessonDetailFragmentToCastTVFragment): the lesson or post to play and whether the TV
 * code is to be entered again. Absent keys give null, null and true.
 */
data class CastTVFragmentArgs(
    val lesson: Lesson? = null,
    val post: Post? = null,
    val isToUpdateConnectionCode: Boolean = true,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("lesson", lesson)
        putParcelable("post", post)
        putBoolean("isToUpdateConnectionCode", isToUpdateConnectionCode)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CastTVFragmentArgs {
            bundle.classLoader = CastTVFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val lesson = if (bundle.containsKey("lesson")) bundle.getParcelable<Lesson>("lesson") else null
            @Suppress("DEPRECATION")
            val post = if (bundle.containsKey("post")) bundle.getParcelable<Post>("post") else null
            val isToUpdateConnectionCode =
                if (bundle.containsKey("isToUpdateConnectionCode")) bundle.getBoolean("isToUpdateConnectionCode") else true
            return CastTVFragmentArgs(lesson, post, isToUpdateConnectionCode)
        }
    }
}
