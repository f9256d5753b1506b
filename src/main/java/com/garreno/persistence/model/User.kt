/*
 * Models the app user and carries it between components as a hand-written Parcelable.
 * writeToParcel and the Parcel constructor walk the same twenty-five fields in the same order:
 * strings directly, nullable Int and Boolean values through presence-int helpers, and features and
 * gamification as nested objects written inline. A field added to the data class has to be added
 * at the same position in both methods, or every later read misaligns.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The app user, as the server returns it (logged user, post and comment authors) and as profile
 * updates send it: an update carries only the fields being changed (for example only password).
 * api_token is the bearer token of the logged user.
 */
data class User(
    var id: Int? = null,
    var name: String? = null,
    var email: String? = null,
    var password: String? = null,
    var image: String? = null,
    var stamp: String? = null,
    var verified: Boolean? = null,
    var is_producer: Boolean? = null,
    var api_token: String? = null,
    var doc_number: String? = null,
    var country: String? = null,
    @SerializedName("country_code")
    var countryCode: String? = null,
    @SerializedName("phone_number")
    var phoneNumber: String? = null,
    @SerializedName("first_name")
    var firstName: String? = null,
    var url_calendar: String? = null,
    var total_hours: Int? = null,
    var total_days: Int? = null,
    var subscribed: Boolean? = null,
    var purchased: Boolean? = null,
    @SerializedName("has_default_avatar")
    var hasDefaultAvatar: Boolean? = null,
    @SerializedName("has_certificates")
    var hasCertificates: Boolean? = null,
    @SerializedName("has_annotations")
    var hasAnnotations: Boolean? = null,
    var notifications_count: Int? = null,
    var features: Features? = null,
    var gamification: Gamification? = null
) : Parcelable {

    /**
     * Arguments are positional and follow the primary constructor's parameter order; each read
     * here pairs with the write at the same position in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readIntOrNull(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readBooleanOrNull(),
        parcel.readBooleanOrNull(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readIntOrNull(),
        parcel.readIntOrNull(),
        parcel.readBooleanOrNull(),
        parcel.readBooleanOrNull(),
        parcel.readBooleanOrNull(),
        parcel.readBooleanOrNull(),
        parcel.readBooleanOrNull(),
        parcel.readIntOrNull(),
        parcel.readObjectOrNull(Features.CREATOR),
        parcel.readObjectOrNull(Gamification.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeIntOrNull(id)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(password)
        parcel.writeString(image)
        parcel.writeString(stamp)
        // A Boolean takes two ints when present (1, then 1 or 0) and one int, 0, when null.
        parcel.writeBooleanOrNull(verified)
        parcel.writeBooleanOrNull(is_producer)
        parcel.writeString(api_token)
        parcel.writeString(doc_number)
        parcel.writeString(country)
        parcel.writeString(countryCode)
        parcel.writeString(phoneNumber)
        parcel.writeString(firstName)
        parcel.writeString(url_calendar)
        parcel.writeIntOrNull(total_hours)
        parcel.writeIntOrNull(total_days)
        parcel.writeBooleanOrNull(subscribed)
        parcel.writeBooleanOrNull(purchased)
        parcel.writeBooleanOrNull(hasDefaultAvatar)
        parcel.writeBooleanOrNull(hasCertificates)
        parcel.writeBooleanOrNull(hasAnnotations)
        parcel.writeIntOrNull(notifications_count)
        // Written as a presence int followed by the nested object's own fields, so the field order
        // of Features and Gamification becomes part of User's parcel layout; changing either
        // changes how a parcelled User reads back.
        parcel.writeObjectOrNull(features, flags)
        parcel.writeObjectOrNull(gamification, flags)
    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Parcelable requires the companion to be named CREATOR; newArray returns an array of nulls
     * for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User = User(parcel)

        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }
}
