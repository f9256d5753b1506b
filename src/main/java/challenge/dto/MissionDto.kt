/*
 * Describes one mission of a challenge as decoded by Gson. It has separate title and name keys,
 * two short description strings, an integer progress, a status enum and an Action, and any absent
 * key stays null.
 */
package challenge.dto

import app.mission.model.MissionStatus
import br.com.alvebex.core.domain.model.Action
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MissionDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("status") val status: MissionStatus? = null,
    @SerializedName("short_desc") val shortDesc: String? = null,
    @SerializedName("short_desc_extra") val shortDescExtra: String? = null,
    @SerializedName("progress") val progress: Int? = null,
    @SerializedName("action") val action: Action? = null
) : Serializable
