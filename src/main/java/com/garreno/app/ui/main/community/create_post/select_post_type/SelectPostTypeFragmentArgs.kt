/*
 * Carries the optional preselected tag of the post type screen through a navigation Bundle under
 * the key "defaultTag". toBundle picks the Bundle writer by checking at runtime which interface
 * CommunityTag implements, and fromBundle reverses it, so both sides must keep the same key and
 * the same type check.
 */
package com.garreno.app.ui.main.community.create_post.select_post_type

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garreno.persistence.model.CommunityTag
import java.io.Serializable

/**
 * Navigation arguments of the post type screen: an optional tag preselected for the new post.
 */
data class SelectPostTypeFragmentArgs(
    val defaultTag: CommunityTag? = null
) : NavArgs {

    /**
     * CommunityTag is declared Parcelable, so the first branch runs. A null tag is still written,
     * so the key is present and reads back as null.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CommunityTag::class.java)) {
            result.putParcelable("defaultTag", this.defaultTag as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CommunityTag::class.java)) {
            result.putSerializable("defaultTag", this.defaultTag as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectPostTypeFragmentArgs {
            // Set before reading so the Bundle can unmarshal the parcelled CommunityTag with this
            // app's classes.
            bundle.setClassLoader(SelectPostTypeFragmentArgs::class.java.classLoader)
            val defaultTag: CommunityTag?
            if (bundle.containsKey("defaultTag")) {
                if (Parcelable::class.java.isAssignableFrom(CommunityTag::class.java) ||
                    Serializable::class.java.isAssignableFrom(CommunityTag::class.java)) {
                    @Suppress("DEPRECATION")
                    defaultTag = bundle.get("defaultTag") as CommunityTag?
                } else {
                    throw UnsupportedOperationException(CommunityTag::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                defaultTag = null
            }
            return SelectPostTypeFragmentArgs(defaultTag)
        }
    }
}
