/*
 * Single Gson-mapped layout value; JSON may spell it lowercase or uppercase.
 */
package app.model2

import com.google.gson.annotations.SerializedName

enum class ColumnLayout {
    @SerializedName(
        value = "single_column",
        alternate = ["SINGLE_COLUMN"]
    ) SINGLE_COLUMN
}
