package requests

/**
 * Body of the search update call: the text searched for.
 */
data class SearchRequest(
    var q: String? = null
)
