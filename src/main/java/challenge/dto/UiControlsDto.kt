/*
 * Groups the optional elements a challenge screen may show: an inscription button, an alert label,
 * an alert detail label and an alert image. Each is mapped from its JSON key and is null when
 * absent.
 */
package challenge.dto

import br.com.alvebex.core.domain.components.UiButton
import br.com.alvebex.core.domain.components.UiImage
import br.com.alvebex.core.domain.components.UiLabel
import com.google.gson.annotations.SerializedName

data class UiControlsDto(
    @SerializedName("inscription_button") val inscriptionButton: UiButton? = null,
    @SerializedName("alert_label") val alertLabel: UiLabel? = null,
    @SerializedName("alert_detail_label") val alertDetailLabel: UiLabel? = null,
    @SerializedName("alert_image") val alertImage: UiImage? = null
)
