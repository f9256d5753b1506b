/*
 * Carries the sign-up coupon switch and hint between screens by writing its two fields to a Parcel
 * and reading them back in the same order.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Whether sign-up offers an activation coupon field, and the hint shown above it.
 */
data class ActivationCouponConfig(
    var enabled: Boolean? = null,
    var hint: String? = null
) : Parcelable {

    /**
     * Reads enabled, then hint, which is the order writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(parcel.readBooleanOrNull(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeBooleanOrNull(enabled)
        parcel.writeString(hint)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ActivationCouponConfig> {
        override fun createFromParcel(parcel: Parcel): ActivationCouponConfig = ActivationCouponConfig(parcel)

        override fun newArray(size: Int): Array<ActivationCouponConfig?> = arrayOfNulls(size)
    }
}
