/*
 * Holds an optional offset and an optional tag id, both null by default.
 */
package com.garreno.persistence.model

data class CommunityRequest(var offset: Int? = null, var tag_id: Int? = null)
