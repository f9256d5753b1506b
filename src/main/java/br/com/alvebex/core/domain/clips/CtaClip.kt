/*
 * Maps a clip's call-to-action button from JSON through Gson; any key missing from the JSON leaves
 * its field null.
 */
package br.com.alvebex.core.domain.clips

import br.com.alvebex.core.domain.model.Action
import com.google.gson.annotations.SerializedName

data class CtaClip(
    @SerializedName("label")
    var label: String? = null,

    @SerializedName("image_type")
    var imageType: String? = null,

    @SerializedName("action")
    var action: Action? = null
)
