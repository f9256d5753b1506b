/*
 * Holds one PDF bookmark, with an optional nested PDFBookmarkAction under action.
 */
package com.garreno.persistence.model

data class PDFBookmark(
    var v: Int? = null,
    var name: String? = null,
    var type: String? = null,
    var id: String? = null,
    var action: PDFBookmarkAction? = null
)
