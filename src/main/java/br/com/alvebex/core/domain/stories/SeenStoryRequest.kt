/*
 * Request body whose integer list Gson writes under the JSON key "stories".
 */
package br.com.alvebex.core.domain.stories

import com.google.gson.annotations.SerializedName

data class SeenStoryRequest(
    @SerializedName("stories") val stories: List<Int>
)
