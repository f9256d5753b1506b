package com.garreno.persistence.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A community tag (channel). A private tag opens its own posts screen with title, name and image
 * in the header. badgeNotification marks unseen posts. isSelected and isNew are the tag's state in the
 * tag bar.
 */
@Parcelize
data class CommunityTag(
    var id: Int? = null,
    var name: String? = null,
    var title: String? = null,
    @SerializedName("short_desc")
    var shortDesc: String? = null,
    var image: String? = null,
    @SerializedName("private")
    var private: Boolean? = null,
    @SerializedName("badge_notification")
    var badgeNotification: Boolean? = null,
    var isSelected: Boolean? = null,
    var isNew: Boolean? = null,
    var can_post: Boolean? = null
) : Parcelable {

    /** Whether the user may create a post in this tag. */
    fun canCreatePost(): Boolean = can_post == true
}
