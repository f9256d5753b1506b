/*
 * Describes what an interaction does: a type string, expected to match one of the constants below,
 * plus an optional url, param and access flag, all filled from JSON keys. It is Serializable, so
 * it can travel through Java serialization. The companion builds two common cases directly.
 */
package br.com.alvebex.core.domain.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Action(
    @SerializedName("can_access") var canAccess: Boolean? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("param") var param: String? = null
) : Serializable {
    /**
     * Known values for type; type is a plain String, so other values can still arrive from JSON.
     */
    companion object {
        const val TYPE_CONFIRM_EMAIL = "EMAIL_CONFIRMATION"
        const val TYPE_DISMISS_TO_SCENE = "DISMISS_TO_SCENE"
        const val TYPE_EXTERNAL_URL = "EXTERNAL_URL"
        const val TYPE_FILE = "FILE"
        const val TYPE_HTML = "HTML"
        const val TYPE_IMAGE = "IMAGE"
        const val TYPE_INTERNAL_URL = "INTERNAL_URL"
        const val TYPE_PAYWALL = "PAYWALL"
        const val TYPE_QUIZ = "QUIZ"
        const val TYPE_REGISTER = "REGISTER"
        const val TYPE_RELOAD_INTERNAL_URL = "RELOAD_INTERNAL_URL"
        const val TYPE_SOUND = "SOUND"
        const val TYPE_VIDEO = "VIDEO"
        const val TYPE_WAITING = "WAITING"

        /**
         * Builds an INTERNAL_URL action for url with access already granted; param stays null.
         */
        fun getLocallySduiAction(url: String) =
            Action(
                type = TYPE_INTERNAL_URL,
                url = url,
                canAccess = true
            )

        /**
         * Builds a REGISTER action with url, param and canAccess all left null.
         */
        fun getSignInAction() =
            Action(
                type = TYPE_REGISTER
            )
    }
}
