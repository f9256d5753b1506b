/*
 * Maps Gson spacing names s1–s4 to dp gaps via toDp; S1 gives 4 dp, doubling to 16 at S3, then 24
 * at S4.
 */
package app.model2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.gson.annotations.SerializedName

enum class SpacingLevel(private val spacingLevel: Int) {
    @SerializedName(value = "s1", alternate = ["S1"]) S1(4),
    @SerializedName(value = "s2", alternate = ["S2"]) S2(8),
    @SerializedName(value = "s3", alternate = ["S3"]) S3(16),
    @SerializedName(value = "s4", alternate = ["S4"]) S4(24);

    fun toDp(): Dp = spacingLevel.dp
}
