package com.garreno.app.ui.main.community.create_post

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garreno.persistence.model.CommunityTag

/**
 * Arguments of the post editor as the post type chooser sends them: the post type ("IMAGE",
 * "TEXT" or "VIDEO") and the preselected tag, if any.
 */
data class CreatePostFragmentArgs(
    val postType: String,
    val tag: CommunityTag? = null
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("post_type", postType)
        result.putParcelable("CommunityTag", tag)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreatePostFragmentArgs {
            bundle.setClassLoader(CreatePostFragmentArgs::class.java.classLoader)
            // A missing type falls back to a text post.
            val postType = bundle.getString("post_type") ?: "TEXT"
            @Suppress("DEPRECATION")
            val tag = bundle.getParcelable<Parcelable>("CommunityTag") as? CommunityTag
            return CreatePostFragmentArgs(postType, tag)
        }
    }
}
