/*
 * Names one thumbnail slot and eight numbered asset slots for Gson, which writes the lowercase
 * name and reads either the lowercase or uppercase form.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Gson's default enum adapter turns any other string into null rather than failing.
 */
enum class AssetSlot {
    @SerializedName(value = "thumb_1", alternate = ["THUMB_1"]) THUMB_1,
    @SerializedName(value = "asset_1", alternate = ["ASSET_1"]) ASSET_1,
    @SerializedName(value = "asset_2", alternate = ["ASSET_2"]) ASSET_2,
    @SerializedName(value = "asset_3", alternate = ["ASSET_3"]) ASSET_3,
    @SerializedName(value = "asset_4", alternate = ["ASSET_4"]) ASSET_4,
    @SerializedName(value = "asset_5", alternate = ["ASSET_5"]) ASSET_5,
    @SerializedName(value = "asset_6", alternate = ["ASSET_6"]) ASSET_6,
    @SerializedName(value = "asset_7", alternate = ["ASSET_7"]) ASSET_7,
    @SerializedName(value = "asset_8", alternate = ["ASSET_8"]) ASSET_8
}
