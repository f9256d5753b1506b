/*
 * Gson maps the annotated JSON strings, such as "multiple-choice", onto these constants.
 */
package com.garreno.persistence.model

import com.google.gson.annotations.SerializedName

enum class QuestionType {
    @SerializedName("multiple-choice")
    MULTIPLE_CHOICE,
    @SerializedName("text")
    TEXT,
    @SerializedName("file")
    FILE
}
