/*
 * Maps a clip from JSON through Gson, with every field nullable so a missing key leaves null. Both
 * helper methods treat null as false.
 */
package br.com.alvebex.core.domain.clips

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Clip(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("video_url")
    var videoUrl: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("primary_button")
    var primaryButton: CtaClip? = null,

    @SerializedName("secondary_button")
    var secondaryButton: CtaClip? = null,

    @SerializedName("liked")
    var liked: Boolean? = null,

    @SerializedName("share_url")
    var shareUrl: String? = null,

    @Expose(serialize = false, deserialize = false)
    var loadingItem: Boolean? = null
) {
    /**
     * For liked values of null, false and true this gives false, false and true.
     */
    fun isLiked(): Boolean = liked == true
    fun isLoadingItem(): Boolean = loadingItem == true
}
