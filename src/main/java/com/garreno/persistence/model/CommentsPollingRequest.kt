/*
 * Pairs a post id with a url string as a plain value holder.
 */
package com.garreno.persistence.model

data class CommentsPollingRequest(var post_id: Int, var url: String)
