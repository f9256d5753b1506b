package paging

import br.com.alvebex.core.domain.stories.Story
import com.garreno.persistence.model.Post

/**
 * One page of the community feed: the posts of the page and the stories shown above the feed.
 */
class PostsPage(
    private val posts: ArrayList<Post>? = null,
    private val stories: ArrayList<Story>? = null
) {
    fun getPosts(): ArrayList<Post>? = posts

    fun getStories(): ArrayList<Story>? = stories
}
