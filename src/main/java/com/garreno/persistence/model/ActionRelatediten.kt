/*
 * Parcelable access flag, URL and type, with Gson mapping can_access to canAccess.
 */
package com.garreno.persistence.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActionRelatediten(
    @SerializedName("can_access") val canAccess: Boolean? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("type") var type: String? = null
): Parcelable {
    /**
     * Prints fields in declaration order, e.g. ActionRelatediten(canAccess=false, url=null,
     * type=VIDEO).
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("ActionRelatediten")
            .append("(canAccess=").append(canAccess)
            .append(", url=").append(url)
            .append(", type=").append(type)
            .append(")")
        return sb.toString()
    }
}
