/*
 * Pairs a nullable page index with an action type string.
 */
package com.garreno.persistence.model

data class PDFBookmarkAction(
    var pageIndex: Int? = null,
    var type: String? = null
)
