/*
 * Gson-mapped image scaling choice between fill and fit, either case.
 */
package app.model2

import com.google.gson.annotations.SerializedName

enum class ImageScale {
    @SerializedName(value = "fill", alternate = ["FILL"])
    FILL,
    @SerializedName(value = "fit", alternate = ["FIT"])
    FIT
}
