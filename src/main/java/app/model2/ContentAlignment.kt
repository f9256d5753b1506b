/*
 * Three alignment values read by Gson from lowercase or uppercase names, written lowercase.
 */
package app.model2

import com.google.gson.annotations.SerializedName

enum class ContentAlignment {
    @SerializedName(value = "start", alternate = ["START"]) START,
    @SerializedName(value = "center", alternate = ["CENTER"]) CENTER,
    @SerializedName(value = "end", alternate = ["END"]) END
}
