/*
 * Maps component-type strings in Gson-parsed JSON to constants, covering containers, dividers,
 * labels, images, two video players, media entries, search bars, pickers and tags. Gson reads each
 * from its snake_case name or the uppercase constant name and writes snake_case back.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Each constant's JSON names must stay unique across the enum, because Gson looks every incoming
 * string up in one name table.
 */
enum class ComponentType {
    @SerializedName(value = "row", alternate = ["ROW"])
    ROW,
    @SerializedName(value = "row_divisor", alternate = ["ROW_DIVISOR"])
    ROW_DIVISOR,
    @SerializedName(value = "column", alternate = ["COLUMN"])
    COLUMN,
    @SerializedName(value = "z_stack", alternate = ["Z_STACK"])
    Z_STACK,
    @SerializedName(value = "button", alternate = ["BUTTON"])
    BUTTON,
    @SerializedName(value = "label", alternate = ["LABEL"])
    LABEL,
    @SerializedName(value = "image", alternate = ["IMAGE"])
    IMAGE,
    @SerializedName(value = "space", alternate = ["SPACE"])
    SPACE,
    /**
     * The two video kinds differ only by suffix, so JSON must spell out hls or web exactly.
     */
    @SerializedName(value = "video_player_hls", alternate = ["VIDEO_PLAYER_HLS"])
    VIDEO_PLAYER_HLS,
    @SerializedName(value = "video_player_web", alternate = ["VIDEO_PLAYER_WEB"])
    VIDEO_PLAYER_WEB,
    @SerializedName(value = "media_content", alternate = ["MEDIA_CONTENT"])
    MEDIA_CONTENT,
    @SerializedName(value = "media_type", alternate = ["MEDIA_TYPE"])
    MEDIA_TYPE,
    @SerializedName(value = "search_bar", alternate = ["SEARCH_BAR"])
    SEARCH_BAR,
    /**
     * Distinct from search_bar; the suffix alone selects this constant.
     */
    @SerializedName(value = "search_bar_dismiss", alternate = ["SEARCH_BAR_DISMISS"])
    SEARCH_BAR_DISMISS,
    @SerializedName(value = "picker", alternate = ["PICKER"])
    PICKER,
    @SerializedName(value = "picker_item", alternate = ["PICKER_ITEM"])
    PICKER_ITEM,
    @SerializedName(value = "tag", alternate = ["TAG"])
    TAG
}
