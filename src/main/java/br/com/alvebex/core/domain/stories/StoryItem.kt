/*
 * Gson model of one story entry, with every field nullable so a missing JSON key leaves it null.
 * Its type enum tells image from video, and Story uses isVideo to filter video entries.
 */
package br.com.alvebex.core.domain.stories

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StoryItem(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("hls") var hls: String? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("file") var file: String? = null,
    @SerializedName("views_count") var viewsCount: Int? = null,
    @SerializedName("likes_count") var likesCount: Int? = null,
    @SerializedName("viewed") var viewed: Boolean? = null,
    @SerializedName("ago") var ago: String? = null,
    @SerializedName("type") var type: StoryType? = null
): Serializable {

    /**
     * Both checks are false when type is null, so an untyped item is neither image nor video.
     */
    val isImage get() = type == StoryType.IMAGE
    val isVideo get() = type == StoryType.VIDEO
    enum class StoryType {
        /**
         * Gson maps these exact strings from the "type" field; any other value leaves type
         * unmatched.
         */
        @SerializedName("IMAGE")
        IMAGE,
        @SerializedName("VIDEO")
        VIDEO
    }
}
