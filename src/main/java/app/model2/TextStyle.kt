package app.model2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.gson.annotations.SerializedName

/** The server's text styles: a size in dp and a weight (headings bold, body and captions regular). */
enum class TextStyle(val fontSize: Dp, val fontWeight: FontWeight) {
    @SerializedName(value = "h1", alternate = ["H1"]) H1(28.dp, FontWeight.BOLD),
    @SerializedName(value = "h2", alternate = ["H2"]) H2(22.dp, FontWeight.BOLD),
    @SerializedName(value = "h3", alternate = ["H3"]) H3(18.dp, FontWeight.BOLD),
    @SerializedName(value = "b1", alternate = ["B1"]) B1(16.dp, FontWeight.REGULAR),
    @SerializedName(value = "b2", alternate = ["B2"]) B2(14.dp, FontWeight.REGULAR),
    @SerializedName(value = "c1", alternate = ["C1"]) C1(12.dp, FontWeight.REGULAR);

    enum class FontWeight { REGULAR, BOLD }
}
