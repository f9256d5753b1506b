/*
 * Maps Gson padding names p0–p8 to fixed dp sizes, which layout code obtains from a parsed level
 * through toDp.
 */
package app.model2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.gson.annotations.SerializedName

/**
 * P0 to P2 rise by 4 dp, then each step adds 8 dp, e.g. P3 is 16 and P8 is 56.
 */
enum class PaddingLevel(private val value: Int) {
    @SerializedName(value = "p0", alternate = ["P0"]) P0(0),
    @SerializedName(value = "p1", alternate = ["P1"]) P1(4),
    @SerializedName(value = "p2", alternate = ["P2"]) P2(8),
    @SerializedName(value = "p3", alternate = ["P3"]) P3(16),
    @SerializedName(value = "p4", alternate = ["P4"]) P4(24),
    @SerializedName(value = "p5", alternate = ["P5"]) P5(32),
    @SerializedName(value = "p6", alternate = ["P6"]) P6(40),
    @SerializedName(value = "p7", alternate = ["P7"]) P7(48),
    @SerializedName(value = "p8", alternate = ["P8"]) P8(56);

    fun toDp(): Dp = value.dp
}
