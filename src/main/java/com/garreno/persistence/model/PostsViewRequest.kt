/*
 * Wraps a list of post ids that starts out as an empty list.
 */
package com.garreno.persistence.model

import java.util.ArrayList

data class PostsViewRequest (
  var posts: ArrayList<Int>? = ArrayList<Int>()
)
