package br.com.alvebex.core.domain.stories

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Story(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("verified") var verified: Boolean? = null,
    @SerializedName("is_producer") var isProducer: Boolean? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("viewed") var viewed: Boolean? = null,
    @SerializedName("stories_last_72h") var lastStories: ArrayList<StoryItem> = arrayListOf()
): Serializable {
    // Index of the first story not yet viewed, or 0 when there is none
    fun getFirstUnseenStoriesOrFirst() : Int {
        // A null viewed counts as seen; only an explicit false matches.
        val firstUnseen = lastStories.indexOfFirst { it.viewed == false }
        // Folds the -1 from indexOfFirst (nothing unseen) to 0.
        return if(firstUnseen > 0) firstUnseen else 0
    }

    // Position of the given story among the video stories only, or -1
    fun getRelativeStoriesVideoIndex(storyId: Int): Int {
        // Index within videos only, e.g. [IMAGE, VIDEO id 7] gives 0 for id 7, not 1.
        return lastStories
            .filter { it.isVideo }
            .indexOfFirst { it.id == storyId }
    }
}
