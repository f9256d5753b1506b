/*
 * Holds one PDF annotation record with nullable fields. The companion constants supply the lesson
 * and lesson attachment values for type.
 */
package com.garreno.persistence.model

data class PDFAnnotation(
    var pdfid: String? = null,
    var changing: String? = null,
    var internal_id: Int? = null,
    var type: String? = null,
    var detail: String? = null
) {
    companion object {
        const val TYPE_LESSON = "lesson"
        const val TYPE_ATTACHMENT = "lesson_attachment"
    }
}
