/*
 * Parcelable model that pairs a nullable access flag, type string and URL, with the known type
 * strings as constants.
 */
package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Action(

    var can_access: Boolean? = null,
    var type:String? = null,
    var url:String? = null
): Parcelable {
    /**
     * Lists every field in Name(field=value) form, e.g. Action(can_access=true, type=FILE,
     * url=null).
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("Action")
            .append("(can_access=").append(can_access)
            .append(", type=").append(type)
            .append(", url=").append(url)
            .append(")")
        return sb.toString()
    }
    /**
     * Values that type is compared against; TYPE_CONFIRM_EMAIL holds EMAIL_CONFIRMATION, not its
     * own name.
     */
    companion object {
        const val TYPE_IMAGE = "IMAGE"
        const val TYPE_FILE = "FILE"
        const val TYPE_SOUND = "SOUND"
        const val TYPE_VIDEO = "VIDEO"
        const val TYPE_PAYWALL = "PAYWALL"
        const val TYPE_QUIZ = "QUIZ"
        const val TYPE_INTERNAL_URL= "INTERNAL_URL"
        const val TYPE_EXTERNAL_URL= "EXTERNAL_URL"
        const val TYPE_REGISTER= "REGISTER"
        const val TYPE_CONFIRM_EMAIL= "EMAIL_CONFIRMATION"
        const val TYPE_HTML= "HTML"
        const val TYPE_WAITING = "WAITING"
    }

}
