/*
 * Holds one polling result: optional comment and private message lists, a refresh delay in
 * seconds, a hide flag and a views count.
 */
package com.garreno.persistence.model

import java.util.ArrayList

data class CommentsPollingData(var comments: ArrayList<PostComment>? = null,
                               var refresh_in: Int? = null,
                               var hide: Boolean? = null,
                               var views_count: Int? = null,
                               var messages: ArrayList<LivePrivateMessage>? = null) {

    /**
     * Returns 0 when refresh_in is null or 0, and otherwise multiplies the seconds by 1000, so
     * refresh_in 5 gives 5000.
     */
    fun getRefreshInMillis(): Long {
        return if (refresh_in == null || refresh_in == 0) {
            0
        } else {
            refresh_in!!.times(1000).toLong()
        }
    }
}
