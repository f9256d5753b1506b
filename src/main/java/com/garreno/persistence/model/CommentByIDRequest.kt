/*
 * Pairs a post id with a comment id as a plain value holder.
 */
package com.garreno.persistence.model

data class CommentByIDRequest(var post_id: Int, var comment_id: Int)
