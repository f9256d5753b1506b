/*
 * Holds a Gson-parsed story detail payload: a list of stories, the story currently shown and an
 * optional community tag, each nullable and null by default.
 */
package com.garreno.app.ui.stories.model

import br.com.alvebex.core.domain.stories.Story
import com.garreno.persistence.model.CommunityTag
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class StoryDetailResponse(

    @SerializedName("stories")
    var stories: ArrayList<Story>? = null,

    @SerializedName("current_story")
    var currentStory: Story? = null,

    @SerializedName("tag")
    var tag: CommunityTag? = null
)
