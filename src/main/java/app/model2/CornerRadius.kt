/*
 * Corner radius steps R1 to R5 plus R50, parsed by Gson from lowercase or uppercase names; no size
 * is attached here.
 */
package app.model2

import com.google.gson.annotations.SerializedName

enum class CornerRadius {
    @SerializedName(value = "r1", alternate = ["R1"]) R1,
    @SerializedName(value = "r2", alternate = ["R2"]) R2,
    @SerializedName(value = "r3", alternate = ["R3"]) R3,
    @SerializedName(value = "r4", alternate = ["R4"]) R4,
    @SerializedName(value = "r5", alternate = ["R5"]) R5,
    @SerializedName(value = "r50", alternate = ["R50"]) R50
}
