package app.home

import com.garreno.persistence.model.HomeCategory
import com.garreno.persistence.model.HomeTag

/** A row of the home list under the tag bar. */
typealias HomeParent = HomeCategory

/** The tags offered on the home screen together with the rows they filter. */
data class TagsHomeObject(
    val tags: List<HomeTag>,
    val categories: List<HomeParent?>
)
